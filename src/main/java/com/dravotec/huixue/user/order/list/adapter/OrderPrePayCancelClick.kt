/*
 * Click handler that opens the cancel dialog in the provider's context, handing OrderTool a lambda
 * that passes this entity's id to the provider's onCancelClick.
 */
package com.dravotec.huixue.user.order.list.adapter

import android.view.View
import com.dravotec.huixue.library.data.channel.api.entities.respond.OrderItemInfo
import com.dravotec.huixue.user.order.list.helper.OrderTool

class OrderPrePayCancelClick(private val provider: OrderPrePayProvider,
                             private val entity: OrderItemInfo): (View) -> Unit {
    override fun invoke(view: View) {
        OrderTool.showCancelDialog(provider.mContext) { provider.onCancelClick.invoke(entity.id) }
    }
}
