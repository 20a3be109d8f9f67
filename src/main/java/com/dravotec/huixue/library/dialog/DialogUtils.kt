package com.dravotec.huixue.library.dialog

import android.app.Dialog
import android.content.Context

/**
 * Qualified forms of the dialog helpers. Callers name these members through the object, so the
 * several names stay here as one-line delegates.
 */
object DialogUtils {

    fun createDialog(context: Context, block: DialogBuilder.() -> Unit) = context.createDialog(block)

    fun dialog(context: Context, block: DialogBuilder.() -> Unit) = context.createDialog(block)

    fun build(context: Context, block: DialogBuilder.() -> Unit) = context.createDialog(block)

    /**
     * Builds the dialog and shows it at once.
     */
    fun show(context: Context, block: DialogBuilder.() -> Unit) = context.createDialog(block).apply { show() }

    fun show(dialog: Dialog) = dialog.safeShow()

    fun showDialog(dialog: Dialog) = dialog.safeShow()

    fun dismiss(dialog: Dialog) = dialog.safeDismiss()
}
