/*
 * Implements PayDataSource on PayService. getOrderList turns each OrderItemInfo into a list row
 * typed by its status. payCancel fills a missing payload. The remaining calls pass the service's
 * Flowable through.
 */
package com.dravotec.huixue.library.data.repositories.impl

import com.dravotec.huixue.library.data.PaymentStatus
import com.dravotec.huixue.library.data.channel.api.PayService
import com.dravotec.huixue.library.data.channel.api.entities.request.PaymentParam
import com.dravotec.huixue.library.data.channel.api.entities.respond.OrderDetailsInfo
import com.dravotec.huixue.library.data.channel.api.entities.respond.OrderItemInfo
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.net.core.HxResult
import com.dravotec.huixue.library.data.repositories.PayDataSource
import com.dravotec.huixue.library.data.repositories.entities.OrderListMultiItemEntry
import com.dravotec.huixue.library.data.rx.RxResults
import com.dravotec.huixue.library.data.rx.handle
import com.github.salomonbrys.kodein.instance
import io.reactivex.Flowable

/**
 * The default is resolved from AppKodein at construction; AppModule passes the service explicitly.
 */
class PayRepository(private val payService: PayService = AppKodein.kodein.instance()) : PayDataSource {

    override fun getOrderList(status: Int, page: Int): Flowable<HxResult<List<OrderListMultiItemEntry>>> =
            with(RxResults) {
                // A failed page becomes an empty list and keeps its code and msg. On success, an
                // order with status PAYED gives a row of type 0, and one with PRE_PAY gives type
                // 2.
                payService.getOrderList(status, page).mapResult(emptyList(), true) { result: HxResult<List<OrderItemInfo>> ->
                    result.data.orEmpty().map { OrderListMultiItemEntry(rowType(it.status), it) }
                }
            }

    override fun getOrderDetails(id: String): Flowable<HxResult<OrderDetailsInfo>> = payService.getOrderDetails(id)

    /**
     * handle(false) runs on every result, failed ones too. The same HxResult object is changed in
     * place, so subscribers never see null data.
     */
    override fun payCancel(id: String): Flowable<HxResult<Any>> =
            payService.payCancel(id).handle(false) { it.data = it.data ?: Any() }

    override fun pay(id: String, param: PaymentParam): Flowable<HxResult<String>> = payService.pay(id, param)

    /** The list row of an order: 0 paid, 1 closed, 2 waiting for payment (with its countdown). */
    private fun rowType(status: PaymentStatus?): Int = when (status) {
        PaymentStatus.PAYED -> 0
        // Every other status, null included, falls to 1.
        PaymentStatus.PRE_PAY -> 2
        else -> 1
    }
}
