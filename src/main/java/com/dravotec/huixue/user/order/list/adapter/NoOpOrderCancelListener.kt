/*
 * Order-cancel callback that takes an order id and does nothing with it.
 */
package com.dravotec.huixue.user.order.list.adapter

class NoOpOrderCancelListener: (String)->Unit {
    override fun invoke(orderId: String) {
    }
}
