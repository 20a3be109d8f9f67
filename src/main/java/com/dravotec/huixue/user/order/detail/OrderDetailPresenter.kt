package com.dravotec.huixue.user.order.detail

import com.dravotec.huixue.library.data.repositories.impl.PayRepository
import com.dravotec.huixue.library.data.kodein.AppKodein as KodeinHolder
import com.dravotec.huixue.library.data.repositories.PayDataSource
import com.dravotec.huixue.user.order.detail.OrderDetailContract.Presenter as OrderDetailContract
import com.dravotec.huixue.user.order.detail.OrderDetailView
import com.github.salomonbrys.kodein.instance

/**
 * payDataSource must be a PayRepository; the cast in refresh throws otherwise.
 */
class OrderDetailPresenter(override val view: OrderDetailView, private val payDataSource: PayDataSource = KodeinHolder.kodein.instance())
    : OrderDetailContract {

    override fun refresh(id: String) {
        // Progress is hidden in onFinally; a failure shows the server message as a toast instead
        // of refreshing the view.
        view.showProgress()
        (payDataSource as PayRepository).getOrderDetails(id = id).uiSubscribeBy(
                onFinally = {
                    view.dismissProgress()
                },
                onFail = {
                    view.toast(msg = it.msg)
                },
                onNext = {
                    view.onRefresh(orderDetailsInfo = it)
                }
        )
    }

    /** Cancels the unpaid order [id] on the server and tells the app it is cancelled. */
    fun cancel(id: String) {
        view.showProgress()
        payDataSource.payCancel(id).uiSubscribeBy(
                onFinally = CancelFinallyHandler(this),
                onFail = CancelErrorHandler(this),
                onNext = CancelEventSender(id)
        )
    }
}
