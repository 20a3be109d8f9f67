package com.dravotec.huixue.user.order.detail

import com.dravotec.huixue.library.base.mvp.MvpView
import com.dravotec.huixue.library.data.channel.api.entities.respond.OrderDetailsInfo

/** The order detail screen as its presenter drives it. */
interface OrderDetailView : MvpView {
    fun onRefresh(orderDetailsInfo: OrderDetailsInfo)
}

interface OrderDetailContract {
    interface View : OrderDetailView {
        var presenter: Presenter
    }

    interface Presenter : com.dravotec.huixue.library.base.mvp.Presenter {
        override val view: OrderDetailView

        /** Loads the order [id] and shows it. */
        fun refresh(id: String)
    }
}
