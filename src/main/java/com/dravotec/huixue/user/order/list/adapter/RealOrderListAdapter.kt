/*
 * Drives the order list: each OrderListMultiItemEntry's type selects one of the three registered
 * providers, and every entry's typeEntry is cast to OrderItemInfo. For the ALL and PRE_PAY lists,
 * a timer listener rebinds the row whose order id ticks. updateOrderPaid and updateOrderClosed
 * either retype an entry in place (ALL list) or remove it (other unpaid lists), while setNewData
 * clears the recorded positions and installs the default empty page.
 */
package com.dravotec.huixue.user.order.list.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.dravotec.huixue.library.data.PaymentStatus
import com.dravotec.huixue.library.data.channel.api.entities.respond.OrderItemInfo
import com.dravotec.huixue.library.data.repositories.entities.OrderListMultiItemEntry
import com.dravotec.huixue.library.widget.page.HxPage1A1
import com.dravotec.huixue.user.R
import com.dravotec.huixue.user.order.list.helper.OrderTimerHelper
import com.dravotec.huixue.user.order.list.helper.OrderTimerListener
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter

/**
 * 订单列表页面的适配器
 */
class RealOrderListAdapter(
  private val context: Context,
  data: List<OrderListMultiItemEntry>, val paymentStatus: Int,
  private val onCancelClick: (String) -> Unit): MultipleItemRvAdapter<OrderListMultiItemEntry, BaseViewHolder>(data) {

  /** 记录全部订单中类型为 2 的条目 position */
  val viewTypePositions: ArrayList<Int> = ArrayList()

  /**
   * Built once on first use, then reused as the empty view by setNewData.
   */
  val defaultEmpty: View by lazy {
    HxPage1A1(context).apply {
      setHeadImageResource(R.drawable.review_img_jl)
      setContent("暂无订单信息哦~")
      setButtonText("去首页看看")
      button.setOnClickListener(MainTabClickListener())
    }
  }

  init {
    finishInitialize()

    if (PaymentStatus.ALL.value == paymentStatus || PaymentStatus.PRE_PAY.value == paymentStatus) {
      OrderTimerHelper.addListener(object : OrderTimerListener {
        override val adapter get() = this@RealOrderListAdapter
        override fun onTick(paymentId: String) {
          // 得到需要更新的 position
          var updatePosition = -1
          // Checks every entry and keeps the last index whose order id matches; an unknown id
          // leaves the index at -1, so nothing is refreshed.
          mData.forEachIndexed { index, entry ->
            val data = entry.typeEntry as OrderItemInfo
            if (data.id == paymentId) {
              updatePosition = index
            }
          }
          if (updatePosition == -1) {
            return
          }
          refreshNotifyItemChanged(updatePosition)
        }
      })
    }
  }

  override fun registerItemProvider() {
    mProviderDelegate.registerProvider(OrderListMultiItemProvider())
    mProviderDelegate.registerProvider(OrderPrePayTimeProvider())
    mProviderDelegate.registerProvider(OrderPrePayProvider(onCancelClick))
  }

  /**
   * Types 0, 1 and 2 map to themselves, and any other type becomes -255; for example, type 5 gives
   * -255.
   */
  override fun getViewType(entity: OrderListMultiItemEntry): Int {
    return when (entity.type) {
      0 -> 0
      1 -> 1
      2 -> 2
      else -> -255
    }
  }

  override fun setNewData(data: MutableList<OrderListMultiItemEntry>?) {
    viewTypePositions.clear()
    // A View can have only one parent, so the shared default page is removed from its old parent
    // before it is set again as the empty view.
    if (emptyViewCount == 0) {
      val viewParent = defaultEmpty.parent
      if (viewParent is ViewGroup) {
        viewParent.removeView(defaultEmpty)
      }
      emptyView = defaultEmpty
    }
    super.setNewData(data)
  }

  /**
   * 调用支付成功的通知
   */
  fun updateOrderPaid(orderId: String) {
    // Lists that already show paid or closed orders ignore the notice.
    if (paymentStatus == PaymentStatus.PAYED.value || paymentStatus == PaymentStatus.CLOSED.value) {
      return
    }
    var updatePosition = -1
    var updateData: OrderListMultiItemEntry? = null
    mData.forEachIndexed { index, entry ->
      val data = entry.typeEntry as OrderItemInfo
      if (data.id == orderId) {
        updatePosition = index
        updateData = entry
      }
    }
    if (updatePosition == -1) {
      return
    }
    // In the ALL list, the row stays and is retyped to 0 with PAYED status; in other lists, such
    // as PRE_PAY, the row is removed and the whole list is redrawn.
    if (paymentStatus == PaymentStatus.ALL.value) {
      updateData!!.type = 0
      (updateData!!.typeEntry as OrderItemInfo).status = PaymentStatus.PAYED
      refreshNotifyItemChanged(updatePosition)
    } else {
      mData.removeAt(updatePosition)
      notifyDataSetChanged()
    }
  }

  /**
   * 调用关闭支付的通知
   */
  fun updateOrderClosed(orderId: String) {
    if (paymentStatus == PaymentStatus.PAYED.value || paymentStatus == PaymentStatus.CLOSED.value) {
      return
    }
    var updatePosition = -1
    var updateData: OrderListMultiItemEntry? = null
    mData.forEachIndexed { index, entry ->
      val data = entry.typeEntry as OrderItemInfo
      if (data.id == orderId) {
        updatePosition = index
        updateData = entry
      }
    }
    if (updatePosition == -1) {
      return
    }
    // Follows the same pattern as updateOrderPaid, but here the ALL-list row becomes type 1 with
    // CLOSED status.
    if (paymentStatus == PaymentStatus.ALL.value) {
      updateData!!.type = 1
      (updateData!!.typeEntry as OrderItemInfo).status = PaymentStatus.CLOSED
      refreshNotifyItemChanged(updatePosition)
    } else {
      mData.removeAt(updatePosition)
      notifyDataSetChanged()
    }
  }

  override fun convert(helper: BaseViewHolder, item: OrderListMultiItemEntry) {
    super.convert(helper, item)
    // In the ALL list, the adapter position of each bound type-2 row is recorded once; these
    // positions build up until setNewData clears them.
    if (helper.itemViewType == 2 && paymentStatus == PaymentStatus.ALL.value) {
      if (!viewTypePositions.contains(helper.adapterPosition)) {
        viewTypePositions.add(helper.adapterPosition)
      }
    }
  }

}
