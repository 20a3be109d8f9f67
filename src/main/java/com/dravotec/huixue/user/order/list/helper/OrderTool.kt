package com.dravotec.huixue.user.order.list.helper

import android.content.Context
import com.dravotec.huixue.library.dialog.createDialog

/** The cancel-order dialog and the pay countdown's text, for the order list and the detail. */
object OrderTool {

    /** [remain] ms as hours:minutes:seconds, each of two digits. */
    fun formatRemainTime(remain: Long): String {
        val seconds = remain / 1000
        return RemainTimeFormatter(seconds / 3600) + ":" + RemainTimeFormatter(seconds % 3600 / 60) + ":" +
                RemainTimeFormatter(seconds % 60)
    }

    /** Asks whether to cancel the order; [onOk] runs when the user confirms. */
    fun showCancelDialog(context: Context, onOk: () -> Unit) = context.createDialog(CancelDialogConfigurer(onOk)).show()
}
