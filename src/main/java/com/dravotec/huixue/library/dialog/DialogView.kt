package com.dravotec.huixue.library.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.View

/**
 * A view that is the content of [dialog] (the ui2 dialog views): its buttons close it, and the
 * dialog's listeners and cancelable flag are set through it.
 */
interface DialogView {
    var dialog: Dialog

    fun setOnDismissListener(listener: (DialogInterface) -> Unit)

    fun setOnCancelListener(listener: (DialogInterface) -> Unit)

    fun setCancelable(cancelable: Boolean)

    fun setContentView(view: View?)
}

class OnCancelListenerAdapter(private val listener: (DialogInterface) -> Unit) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) = listener(dialog)
}

class OnDismissListenerAdapter(private val listener: (DialogInterface) -> Unit) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) = listener(dialog)
}
