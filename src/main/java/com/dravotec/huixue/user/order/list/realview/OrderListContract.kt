package com.dravotec.huixue.user.order.list.realview

import com.dravotec.huixue.library.base.mvp.DataListView
import com.dravotec.huixue.library.base.mvp.Presenter
import com.dravotec.huixue.library.base.mvp.RefreshView
import com.dravotec.huixue.library.data.repositories.entities.OrderListMultiItemEntry

/** One tab of the order list: the orders of one PaymentStatus, refreshed by the tab host. */
interface IOrderListView : RefreshView, DataListView<OrderListMultiItemEntry> {
    var presenter: IOrderListPresenter

    /** The orders could not be loaded: the error page with its retry shows. */
    fun showError()

    fun showEmpty()

    /** The orders loaded: the error page hides. */
    fun showNormal()
}

interface IOrderListPresenter : Presenter {
    override val view: IOrderListView
}
