/*
 * Sets up a DialogBuilder as a prompt to confirm cancelling an order. Only the positive button
 * gets an action, and that action calls onOk.
 */
package com.dravotec.huixue.user.order.list.helper

import com.dravotec.huixue.library.dialog.DialogBuilder

internal class CancelDialogConfigurer(private val onOk: () -> Unit) : (DialogBuilder) -> Unit {
    override fun invoke(dialog: DialogBuilder) {
        dialog.setDialogTitle("取消订单")
        dialog.setContent("确认取消订单吗？")
        dialog.setNegativeButton("再想想")
        dialog.setPositiveButton("取消订单") {
            onOk()
        }
    }
}
