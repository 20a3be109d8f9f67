package com.dravotec.huixue.library.dialog

import android.app.Dialog
import android.content.Context
import android.support.v4.app.Fragment

/**
 * Qualified forms of the dialog helpers. Callers name these members through the object, so the
 * several names stay here as one-line delegates.
 */
object DialogUtils {

    fun createDialog(context: Context, block: DialogBuilder.() -> Unit) = context.createDialog(block)

    fun createDialog1b(context: Context, block: DialogBuilder.() -> Unit) = context.createDialog(block)

    fun dialog(context: Context, block: DialogBuilder.() -> Unit) = context.createDialog(block)

    fun build(context: Context, block: DialogBuilder.() -> Unit) = context.createDialog(block)

    fun loadData(context: Context, block: DialogBuilder.() -> Unit) = context.createDialog(block)

    fun view2a(fragment: Fragment, block: DialogBuilder.() -> Unit) = fragment.requireActivity().createDialog(block)

    /**
     * Builds the dialog and shows it at once.
     */
    fun show(context: Context, block: DialogBuilder.() -> Unit) = context.createDialog(block).apply { show() }

    fun show(dialog: Dialog) = dialog.safeShow()

    fun showDialog(dialog: Dialog) = dialog.safeShow()

    fun onScreenRotationPortrait(dialog: Dialog) = dialog.safeShow()

    fun dismiss(dialog: Dialog) = dialog.safeDismiss()
}
