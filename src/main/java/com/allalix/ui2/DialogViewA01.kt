/*
 * A LinearLayout used as the body of a Dialog, with a title, a text or custom content area, and ok
 * and cancel buttons. The owner must assign dialog before any listener setter, setCancelable or
 * button click touches it. Until okButton or cancelButton replace them, both buttons use
 * ButtonClickListener, which dismisses the dialog.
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
import kotlinx.android.synthetic.main.dialog_a01.view.*

class DialogViewA01 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), DialogView {

    // It is lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
    override lateinit var dialog: Dialog

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_a01, this, true)
        okBtn.setOnClickListener(ButtonClickListener(0, this))
        cancelBtn.setOnClickListener(ButtonClickListener(1, this))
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

    // This replaces the listener set in init. onClick runs before the optional dismiss, and the
    // default onClick does nothing, so by default the button only dismisses.
    fun okButton(text: String? = "确定", autoDismiss: Boolean = true, onClick: (Dialog) -> Unit = DialogViewA01OkButtonListener) {
        okBtn.text = text
        okBtn.setOnClickListener {
            onClick(dialog)
            if (autoDismiss) {
                dialog.dismiss()
            }
        }
    }

    fun cancelButton(text: String? = "取消", autoDismiss: Boolean = true, onClick: (Dialog) -> Unit = DialogViewA01CancelButtonListener) {
        cancelBtn.text = text
        cancelBtn.setOnClickListener {
            onClick(dialog)
            if (autoDismiss) {
                dialog.dismiss()
            }
        }
    }

    // A null view is ignored. Otherwise contentLayout is hidden and the view is appended to
    // container at full width, so repeated calls stack views.
    override fun setContentView(view: View?) {
        if (view != null) {
            contentLayout.visibility = View.GONE
            container.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
    }

    fun getContent() = contentTv.text?.toString()

    fun setContent(content: String?) {
        contentTv.text = content
    }

    fun getDialogTitle() = titleTv.text.toString()

    fun setDialogTitle(title: String) {
        titleTv.text = title
    }

}
