/*
 * A LinearLayout dialog body that shows a title, text or custom content, and one visible button.
 * By default the ok button dismisses the dialog. Calling cancelButton swaps it for the cancel
 * button, whose click runs onClick and then optionally dismisses. The owner must assign dialog
 * before listeners, setCancelable or button clicks use it.
 */
package com.allalix.ui2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dravotec.huixue.library.dialog.DialogView
import com.dravotec.huixue.R
import com.dravotec.huixue.library.dialog.OnCancelListenerAdapter
import com.dravotec.huixue.library.dialog.OnDismissListenerAdapter
import kotlinx.android.synthetic.main.dialog_a02.view.*

class DialogViewA02 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), DialogView {

    override lateinit var dialog: Dialog

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_a02, this, true)
        okBtn.setOnClickListener { dialog.dismiss() }
    }

    override fun setOnDismissListener(listener: (DialogInterface) -> Unit) {
        dialog.setOnDismissListener(OnDismissListenerAdapter(listener))
    }

    override fun setOnCancelListener(listener: (DialogInterface) -> Unit) {
        dialog.setOnCancelListener(OnCancelListenerAdapter(listener))
    }

    override fun setCancelable(cancelable: Boolean) {
        dialog.setCancelable(cancelable)
    }

    fun cancelButton(text: String? = "取消",
                     autoDismiss: Boolean = true,
                     onClick: (Dialog) -> Unit = DialogViewA02CancelButtonListener) {
        // Hiding okBtn and showing cancelBtn leaves one button visible after this call, with its
        // label and action taken from the arguments.
        okBtn.visibility = View.GONE
        cancelBtn.visibility = View.VISIBLE
        cancelBtn.text = text
        cancelBtn.setOnClickListener {
            onClick(dialog)
            if (autoDismiss) {
                dialog.dismiss()
            }
        }
    }

    // A null view leaves the text visible. Otherwise contentTv is hidden and the view is appended,
    // so repeated calls stack.
    override fun setContentView(view: View?) {
        if (view != null) {
            contentTv.visibility = View.GONE
            container.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
    }

    // The text is converted to a String, so spans set through setContent are not returned.
    val content: CharSequence?
        get() = contentTv.text?.toString()

    fun setContent(content: CharSequence?) {
        contentTv.text = content
    }

    fun getDialogTitle() = titleTv.text.toString()

    fun setDialogTitle(title: String) {
        titleTv.text = title
    }
}
