package com.dravotec.huixue.library.base.mvp

import android.app.ProgressDialog
import android.content.Context

/** The progress dialog of a screen (BaseActivity, BaseFragment): made on first use, one message at a time. */
class ScreenProgress(private val context: () -> Context) {

    private var dialog: ProgressDialog? = null

    fun show(msg: String) {
        val shown = dialog ?: ProgressDialog(context()).also {
            it.setCanceledOnTouchOutside(false)
            dialog = it
        }
        shown.setMessage(msg)
        if (!shown.isShowing) shown.show()
    }

    /** Hides the dialog; with [forget], for a screen whose views are gone, the next show makes a new one. */
    fun dismiss(forget: Boolean = false) {
        dialog?.takeIf { it.isShowing }?.dismiss()
        if (forget) dialog = null
    }
}
