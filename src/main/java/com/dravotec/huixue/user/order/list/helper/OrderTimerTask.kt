/*
 * On every call, subtracts 1000 ms from the order countdowns in the adapter of each registered
 * OrderTimerListener. In the ALL list, only type 2 entries at viewTypePositions count down. When
 * one reaches zero or below, it becomes type 1 with status CLOSED and an OrderClosedEvent is sent.
 * In any other list, every entry counts down and expired entries are removed.
 */
package com.dravotec.huixue.user.order.list.helper

import com.dravotec.huixue.library.utils.rxbus.event.OrderClosedEvent
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.data.PaymentStatus
import com.dravotec.huixue.library.data.channel.api.entities.respond.OrderItemInfo

internal object OrderTimerTask : () -> Unit {
    override fun invoke() {
        OrderTimerHelper.listeners.forEach { listener ->
            if (listener.adapter.paymentStatus == PaymentStatus.ALL.value) {
                listener.adapter.viewTypePositions.forEach { pos ->
                    val entry = listener.adapter.data?.get(pos)
                    if (entry != null && entry.type == 2) {
                        val orderItemInfo = entry.typeEntry as OrderItemInfo
                        // For example, 2500 becomes 1500, then 500, then -500, so the order closes
                        // on the third call.
                        orderItemInfo.orderCountDown = orderItemInfo.orderCountDown - 1000
                        if (orderItemInfo.orderCountDown <= 0) {
                            entry.type = 1
                            orderItemInfo.status = PaymentStatus.CLOSED
                            listener.adapter.refreshNotifyItemChanged(pos)
                            //更新
                            RxBus.send(OrderClosedEvent())
                        } else {
                            listener.adapter.refreshNotifyItemChanged(pos)
                        }
                    }
                }
            } else {
                val iterator = listener.adapter.data.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val orderItemInfo = entry.typeEntry as OrderItemInfo
                    orderItemInfo.orderCountDown = orderItemInfo.orderCountDown - 1000
                    if (orderItemInfo.orderCountDown <= 0) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while looping.
                        iterator.remove()
                    }
                }
                // The whole list is refreshed because removals shift the positions.
                listener.adapter.notifyDataSetChanged()
            }
        }
    }
}
