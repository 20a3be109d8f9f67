/*
 * Click handler for an unpaid order that builds a GoodsInfo from the order's fields and opens the
 * payment activity through ARouter.
 */
package com.dravotec.huixue.user.order.list.adapter

import android.view.View
import com.dravotec.huixue.library.data.channel.api.entities.request.GoodsInfo
import com.dravotec.huixue.library.data.channel.api.entities.respond.OrderItemInfo
import com.alibaba.android.arouter.launcher.ARouter

class OrderPrePayPaymentClick(private val provider: OrderPrePayProvider,
                              private val entity: OrderItemInfo): (View) -> Unit {
    override fun invoke(view: View) {
        // 待付款
        val goodsInfo = GoodsInfo(entity.courseName,
          entity.sessionCount,
          entity.cashAmount + entity.promotionPrice, entity.promotionPrice,
          GoodsInfo.GoodsFrom.ORDER_LIST)
        // The third GoodsInfo argument is cashAmount plus promotionPrice (for example, 80 + 20
        // gives 100), and paymentId is set to the order id before the object is attached as
        // payGoodsInfo.
        ARouter.getInstance().build("/hx_pay/paymentActivity")
          .withParcelable("payGoodsInfo", goodsInfo.apply { paymentId = entity.id })
          .navigation()
    }
}
