/*
 * Drives an order list screen by fetching pages of orders for a payment status from PayDataSource
 * and pushing the results into the view and its adapter. refreshOrders stores the status, resets
 * the shared page counter to 0 and replaces the adapter data, while loadMoreOrders advances that
 * counter and appends. cancel asks the data source to cancel an order and announces success with a
 * CancelLessonEvent on RxBus.
 */
package com.dravotec.huixue.user.order.list.realview

import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.PayDataSource
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.data.PaymentStatus
import com.dravotec.huixue.library.utils.rxbus.event.CancelLessonEvent
import com.github.salomonbrys.kodein.instance

class OrderListPresenter(override val view: IOrderListView,
                         private val payDataSource: PayDataSource = AppKodein.kodein.instance()) : IOrderListPresenter {
    /**
     * Starts as the ALL status until refreshOrders stores the status it was called with;
     * loadMoreOrders takes its status as an argument and does not read this field.
     */
    var status: Int = PaymentStatus.ALL.value
    /**
     * Zero-based index of the last page requested; refresh sets it to 0 and each load-more bumps
     * it, so after a refresh and two successful load-mores it is 2.
     */
    var page = 0
    fun refreshOrders(status: Int) {

        this.status = status
        page = 0
        payDataSource.getOrderList(status, page).uiSubscribeBy(
                onNext = {
                    view.showNormal()
                    if (it.isEmpty()) {
                        // An empty first page only switches the view to its empty state and leaves
                        // the adapter's earlier rows in place.
                        view.showEmpty()
                    } else {
                        view.adapter.apply {
                            setNewData(it)
                            disableLoadMoreIfNotFullPage()
                        }
                    }
                },
                onFinally = {
                    view.finishRefresh()
                },
                onFail = {
                    view.toast(it.msg)
                },
                onError = {
                    view.showError()
                }
        )
    }

    fun loadMoreOrders(status: Int) {
        view.adapter.loadMoreEnd()
        // The page advances before the request is sent; a failed request moves it back, so the
        // next call asks for the same page again.
        page++
        payDataSource.getOrderList(status, page).uiSubscribeBy(
                onNext = {
                    view.showNormal()
                    // up to 10 entries are appended and loading more ends; a larger page is appended and more may follow
                    when {
                        it.isEmpty() -> view.showLoadMoreEnd()

                        it.size in 0..10 -> {
                            view.adapter.addData(it)
                            view.showLoadMoreEnd()
                        }

                        else -> {
                            view.adapter.addData(it)
                            view.showLoadMoreComplete()
                        }
                    }
                },
                onFail = {
                    page--
                    view.toast(it.msg)
                },
                onError = {
                    page--
                    view.showLoadMoreError()
                }
        )
    }

    fun cancel(id: String) {
        // Success only posts a CancelLessonEvent with the order id, and the list here is not
        // edited, so whatever listens for that event must update it.
        payDataSource.payCancel(id).uiSubscribeBy(
                onNext = {

                    RxBus.post(CancelLessonEvent(id))
                },
                onFail = {
                    view.toast(it.msg)
                },
                onFinally = {
                    view.dismissProgress()
                }
        )
    }
}
