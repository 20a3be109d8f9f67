/*
 * Fills a dialog with the dialog_b01 layout, a themed background, a text area and ok and cancel
 * buttons, and passes cancel, cancelable and dismiss settings on to its dialog. The owner must set
 * dialog before calling those setters or letting a button be clicked, since each of them reads it
 * and, being lateinit, it throws until it is set.
 */
package com.allalix.ui2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.support.constraint.ConstraintLayout
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import kotlinx.android.synthetic.main.dialog_b01.view.*
import com.dravotec.huixue.library.dialog.DialogView
import com.dravotec.huixue.R
import com.dravotec.huixue.library.dialog.OnCancelListenerAdapter
import com.dravotec.huixue.library.dialog.OnDismissListenerAdapter

class DialogViewB01(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr), DialogView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override lateinit var dialog: Dialog


    init {
        // Attaching the layout to this view lets the synthetic okBtn, cancelBtn and contentTv
        // lookups below find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.dialog_b01, this, true)

        // Passing the context theme lets the shape resolve any theme attributes it uses.
        ViewCompat.setBackground(this, ResourcesCompat.getDrawable(
                resources,
                R.drawable.shape_yx_dialog_bg,
                context.theme
        ))

        okBtn.setOnClickListener(DismissOnClickListener(0,this))
        cancelBtn.setOnClickListener(DismissOnClickListener(1,this))
    }
    /**
     * Reading returns a plain String, so spans set through the setter are dropped.
     */
    var content: CharSequence?
        get() = contentTv.text?.toString()
        set(value) {
            contentTv.text = value
        }

    override fun setCancelable(cancelable: Boolean) {
        dialog.setCancelable(cancelable)
    }

    override fun setContentView(view: View?) {
        println("子类没有实现该方法")
    }

    /**
     * A Dialog keeps one cancel listener, so this replaces any listener set earlier.
     */
    override fun setOnCancelListener(listener: (dialog: DialogInterface) -> Unit) = dialog.setOnCancelListener(OnCancelListenerAdapter(listener))
    override fun setOnDismissListener(listener: (dialog: DialogInterface) -> Unit) = dialog.setOnDismissListener(OnDismissListenerAdapter(listener))

    // kind 0 is used for the ok button, 1 for the cancel button; both dismiss the dialog
    class DismissOnClickListener(val kind:Int,val owner:DialogViewB01) : View.OnClickListener {

        override fun onClick(v: View?) {
            when (kind) {
                0 -> {owner.dialog.dismiss()}
                1 -> {owner.dialog.dismiss()}
                else->{throw  NullPointerException()}
            }
        }
    }

}
