package com.dravotec.huixue.user.order.detail

import com.dravotec.huixue.library.data.repositories.impl.PayRepository
import com.app.client.library.data.inject.KodeinHolder
import com.app.client.library.data.source.PayDataSource
import com.app.client.user.order.detail.OrderDetailContract
import com.app.client.user.order.detail.OrderDetailView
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
}
