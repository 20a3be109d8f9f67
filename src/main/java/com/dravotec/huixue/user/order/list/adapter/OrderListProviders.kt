package com.dravotec.huixue.user.order.list.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.dravotec.huixue.library.data.channel.api.entities.respond.OrderItemInfo
import com.dravotec.huixue.library.data.repositories.entities.OrderListMultiItemEntry
import com.dravotec.huixue.library.extensions.formatPrice
import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.user.R
import com.dravotec.huixue.user.order.list.helper.OrderTool

/** The course, its lessons and the amount paid or to pay: what every order row shows. */
private fun BaseViewHolder.bindOrder(info: OrderItemInfo) {
    setText(R.id.orderNameTv, info.courseName)
    setText(R.id.orderInfoTv, itemView.context.getString(R.string.order_lesson_count, info.sessionCount) +
            "  " + info.cashAmount.formatPrice())
}

/** Row type 0: a paid order. */
class OrderListMultiItemProvider : BaseItemProvider<OrderListMultiItemEntry, BaseViewHolder>() {
    override fun viewType() = 0

    override fun layout() = R.layout.item_order

    override fun convert(helper: BaseViewHolder, data: OrderListMultiItemEntry, position: Int) {
        helper.bindOrder(data.typeEntry as OrderItemInfo)
        helper.setText(R.id.orderStatusTv, mContext.getString(R.string.order_status_paid))
    }
}

/** Row type 1: an order closed unpaid, cancelled or out of time to pay. */
class OrderPrePayTimeProvider : BaseItemProvider<OrderListMultiItemEntry, BaseViewHolder>() {
    override fun viewType() = 1

    override fun layout() = R.layout.item_order

    override fun convert(helper: BaseViewHolder, data: OrderListMultiItemEntry, position: Int) {
        helper.bindOrder(data.typeEntry as OrderItemInfo)
        helper.setText(R.id.orderStatusTv, mContext.getString(R.string.order_status_closed))
    }
}

/** Row type 2: an order waiting for payment, with the time left to pay, cancel and pay. */
class OrderPrePayProvider(val onCancelClick: (String) -> Unit) : BaseItemProvider<OrderListMultiItemEntry, BaseViewHolder>() {
    override fun viewType() = 2

    override fun layout() = R.layout.item_order_pre_pay

    override fun convert(helper: BaseViewHolder, data: OrderListMultiItemEntry, position: Int) {
        val info = data.typeEntry as OrderItemInfo
        helper.bindOrder(info)
        helper.setText(R.id.orderCountdownTv, OrderTool.formatRemainTime(info.orderCountDown))
        helper.getView<View>(R.id.orderCancelBtn).onClick(OrderPrePayCancelClick(this, info))
        helper.getView<View>(R.id.orderPayBtn).onClick(OrderPrePayPaymentClick(this, info))
    }
}
