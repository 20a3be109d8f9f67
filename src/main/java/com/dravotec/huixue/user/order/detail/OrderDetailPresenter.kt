/*
 * Loads and cancels a single order for the order detail screen through PayDataSource. Each call
 * shows progress first and relies on its finally callback to hide it. refresh passes the loaded
 * details to the view. cancel uses the three handler classes, so a failure toasts the message and
 * success broadcasts a CancelLessonEvent for the order id.
 */
package com.dravotec.huixue.user.order.detail

import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.PayDataSource
import com.github.salomonbrys.kodein.instance

class OrderDetailPresenter(override val view: OrderDetailView, private val payDataSource: PayDataSource = AppKodein.kodein.instance())
    : OrderDetailContract.Presenter {

    override fun refresh(id: String) {
        view.showProgress()
        payDataSource.getOrderDetails(id = id).uiSubscribeBy(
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
