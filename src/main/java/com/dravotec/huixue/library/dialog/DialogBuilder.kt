package com.dravotec.huixue.library.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.dravotec.huixue.R

/**
 * Collects title, content and up to two buttons (left = negative, right = positive) and builds a
 * plain [Dialog] from R.layout.hx_dialog_common. Every button runs its action; unless told
 * otherwise it dismisses the dialog first.
 */
class DialogBuilder(private val context: Context) {

    private class ButtonSpec(val text: String, val autoDismiss: Boolean, val action: (Dialog) -> Unit)

    private var title: String? = null
    private var leftButton: ButtonSpec? = null
    private var rightButton: ButtonSpec? = null

    var content: String? = null

    var isCancelable: Boolean = true

    fun setDialogTitle(title: String) {
        this.title = title
    }

    @JvmName("content")
    fun setContent(content: String) {
        this.content = content
    }

    @JvmName("cancelable")
    fun setCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

    fun setPositiveButton(text: String, action: () -> Unit) = right(text, true) { action() }

    /**
     * A positive button with the default text "确定".
     */
    fun positiveButton(action: () -> Unit) = right("确定", true) { action() }

    fun setNegativeButton(text: String) = left(text, true) {}

    fun okBtn(text: String) = right(text, true) {}

    fun setButton(text: String) = right(text, true) {}

    fun showRightButton(text: String) = right(text, true) {}

    fun addRightButton(text: String, autoDismiss: Boolean, action: () -> Unit) = right(text, autoDismiss) { action() }

    fun setRightButton(text: String, autoDismiss: Boolean, action: () -> Unit) = right(text, autoDismiss) { action() }

    fun addLeftButton(msg: String, action: () -> Unit) = left(msg, true) { action() }

    /**
     * The action gets the dialog and dismisses it itself.
     */
    fun btn1aMain(text: String, action: (Dialog) -> Unit) = right(text, false, action)

    private fun left(text: String, autoDismiss: Boolean, action: (Dialog) -> Unit) {
        leftButton = ButtonSpec(text, autoDismiss, action)
    }

    private fun right(text: String, autoDismiss: Boolean, action: (Dialog) -> Unit) {
        rightButton = ButtonSpec(text, autoDismiss, action)
    }

    internal fun build(): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.hx_dialog_common)
        dialog.setCancelable(isCancelable)
        dialog.setCanceledOnTouchOutside(isCancelable)
        dialog.findViewById<TextView>(R.id.dialogTitleTv)!!.showText(title)
        dialog.findViewById<TextView>(R.id.dialogContentTv)!!.showText(content)
        dialog.findViewById<Button>(R.id.dialogLeftBtn)!!.bind(leftButton, dialog)
        dialog.findViewById<Button>(R.id.dialogRightBtn)!!.bind(rightButton, dialog)
        return dialog
    }

    /**
     * A view without text is hidden, so e.g. a dialog without title shows only its content.
     */
    private fun TextView.showText(value: String?) {
        text = value
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun Button.bind(spec: ButtonSpec?, dialog: Dialog) {
        if (spec == null) {
            visibility = View.GONE
            return
        }
        text = spec.text
        setOnClickListener {
            if (spec.autoDismiss) {
                dialog.safeDismiss()
            }
            spec.action(dialog)
        }
    }
}

/**
 * A built dialog; [show] puts it on screen.
 */
class DialogHolder(val dialog: Dialog) {
    fun show() = dialog.safeShow()
}
