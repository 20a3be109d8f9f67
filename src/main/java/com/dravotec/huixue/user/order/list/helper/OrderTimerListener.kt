package com.dravotec.huixue.user.order.list.helper

import com.dravotec.huixue.user.order.list.adapter.RealOrderListAdapter

/** An order list that the 1 s countdown (OrderTimerTask) counts down. */
interface OrderTimerListener {
    val adapter: RealOrderListAdapter

    fun onTick(paymentId: String)
}
