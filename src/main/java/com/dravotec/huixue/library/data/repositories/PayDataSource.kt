package com.dravotec.huixue.library.data.repositories

import com.dravotec.huixue.library.data.channel.api.entities.request.PaymentParam
import com.dravotec.huixue.library.data.channel.api.entities.respond.OrderDetailsInfo
import com.dravotec.huixue.library.data.net.core.HxResult
import com.dravotec.huixue.library.data.repositories.entities.OrderListMultiItemEntry
import io.reactivex.Flowable

/** The user's orders on the server, and paying for them. */
interface PayDataSource {
    /** One page (from 0) of the orders with [status] (a PaymentStatus value), each as a list row. */
    fun getOrderList(status: Int, page: Int): Flowable<HxResult<List<OrderListMultiItemEntry>>>

    fun getOrderDetails(id: String): Flowable<HxResult<OrderDetailsInfo>>

    fun payCancel(id: String): Flowable<HxResult<Any>>

    /** Asks the server to bill an unpaid order; the answer is the order string for the payment SDK. */
    fun pay(id: String, param: PaymentParam): Flowable<HxResult<String>>
}
