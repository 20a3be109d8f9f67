/*
 * Success callback for order cancellation: it ignores the result value and posts a
 * CancelLessonEvent carrying the captured order id on RxBus.
 */
package com.dravotec.huixue.user.order.detail

import com.dravotec.huixue.library.utils.rxbus.event.CancelLessonEvent
import com.dravotec.huixue.library.utils.rxbus.RxBus

internal class CancelEventSender constructor(private val id: String)
    : (Any) -> Unit {
    override fun invoke(t: Any) {
        /** 发送取消课程事件 */
        RxBus.postAndCheck(CancelLessonEvent(orderId = id))
    }
}
