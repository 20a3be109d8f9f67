/*
 * Fills a dialog with the dialog_c01 layout: a top image, a description text and an ok button that
 * dismisses the dialog, with cancel, cancelable and dismiss settings passed on to that dialog.
 * Because dialog is lateinit, the owner must set it before these setters run or ok is clicked.
 */
package com.allalix.ui2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import kotlinx.android.synthetic.main.dialog_c01.view.*
import com.dravotec.huixue.library.dialog.DialogView
import com.dravotec.huixue.R
import com.dravotec.huixue.library.dialog.OnCancelListenerAdapter
import com.dravotec.huixue.library.dialog.OnDismissListenerAdapter

class DialogViewC01(
    context: Context,
        attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr), DialogView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override lateinit var dialog: Dialog


    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_c01, this, true)

        okBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The dialog is read only at click time, so it may be set after construction as
                // long as that happens before the first click.
                dialog.dismiss()
            }
        })


    }

    override fun setCancelable(cancelable: Boolean) {
        dialog.setCancelable(cancelable)
    }

    override fun setContentView(view: View?) {
        println("子类没有实现该方法")
    }

    override fun setOnCancelListener(listener: (dialog: DialogInterface) -> Unit) =
            dialog.setOnCancelListener(OnCancelListenerAdapter(listener))

    override fun setOnDismissListener(listener: (dialog: DialogInterface) -> Unit) = dialog.setOnDismissListener(OnDismissListenerAdapter(listener))


    /**
     * The getter turns the TextView text into a String, or returns null when the text is null.
     */
    var des: String?
        get() = desTv.text?.toString()
        set(value) {
            desTv.text = value
        }

    fun setDialogImage(imageRes: Int){
        top_imageIv.setImageResource(imageRes)
    }

}
