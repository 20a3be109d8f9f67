package com.dravotec.huixue.library.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper

/**
 * Builds (does not show) a dialog configured by [block].
 */
fun Context.createDialog(block: DialogBuilder.() -> Unit) = DialogHolder(DialogBuilder(this).apply(block).build())

/**
 * Shows the dialog unless it is already showing or its activity is finishing.
 */
fun Dialog.safeShow() {
    val activity = context.findActivity()
    if (!isShowing && (activity == null || !activity.isFinishing)) {
        show()
    }
}

fun showDialog(dialog: Dialog) = dialog.safeShow()

/**
 * Dismisses the dialog if it is showing.
 */
internal fun Dialog.safeDismiss() {
    if (isShowing) {
        dismiss()
    }
}

/**
 * The activity behind a (possibly wrapped) context, if any.
 */
internal tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
