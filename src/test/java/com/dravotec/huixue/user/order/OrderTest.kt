package com.dravotec.huixue.user.order

import android.support.design.widget.TabLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import com.dravotec.huixue.AppTest
import com.dravotec.huixue.R
import com.dravotec.huixue.library.data.channel.api.entities.respond.OrderItemInfo
import com.dravotec.huixue.user.order.list.OrderListActivity
import com.dravotec.huixue.user.order.list.OrderListFragment
import com.dravotec.huixue.user.order.list.realview.RealOrderListFragment
import com.google.gson.JsonObject
import org.robolectric.shadows.ShadowDialog

/** Opens the signed-in user's orders and reads what the list and the stand-in server hold. */
abstract class OrderTest : AppTest() {

    protected lateinit var list: OrderListActivity

    protected val listFragment get() = list.supportFragmentManager.findFragmentByTag("OrderListFragment") as OrderListFragment

    /** The list of tab [tab] (0 all, 1 to pay, 2 paid, 3 closed). */
    protected fun page(tab: Int): RealOrderListFragment = listFragment.pageFragments[tab]

    protected fun rows(tab: Int) = page(tab).adapter.data.map { it.typeEntry as OrderItemInfo }

    protected fun ids(tab: Int) = rows(tab).map { it.id }

    /** The app started by [phone], signed in: the Mine tab's orders entry, tapped; [beforeTap] runs first. */
    protected fun ordersFromMine(phone: String = "13800000001", beforeTap: () -> Unit = {}): OrderListActivity {
        signIn(phone)
        val main = launchMain().tab(R.id.tab_mine)
        while (nextStartedIntent() != null) continue // passes over the main screen's permission prompt
        beforeTap()
        main.findViewById<View>(R.id.orderTv)!!.performClick()
        list = nextActivity()
        return list
    }

    /** The orders from the Mine tab, each tab's first page loaded. */
    protected fun openOrders(phone: String = "13800000001"): OrderListActivity {
        ordersFromMine(phone)
        waitUntil { (0..3).all { listFragment.pageFragments[it]?.adapter?.run { data.isNotEmpty() || emptyViewCount == 1 } == true } }
        return list
    }

    protected fun selectTab(tab: Int) {
        list.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(tab)!!.select()
        idleFor(100)
    }

    /** The row of order [id] in tab [tab], laid out. */
    protected fun row(tab: Int, id: String): View {
        val recycler = page(tab).view!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        var holder: RecyclerView.ViewHolder? = null
        waitUntil {
            recycler.scrollToPosition(ids(tab).indexOf(id))
            holder = recycler.findViewHolderForAdapterPosition(ids(tab).indexOf(id))
            holder != null
        }
        return holder!!.itemView
    }

    /** Pulls tab [tab]'s list down: the refresh layout's listener runs, as after a swipe. */
    protected fun pullToRefresh() = pull(list.findViewById<SwipeRefreshLayout>(R.id.refreshView)!!)

    /** Confirms the dialog on screen with its right (positive) button. */
    protected fun confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.dialogRightBtn)!!.performClick()
    }

    protected fun order(id: String): JsonObject =
            server.array("orders").map { it.asJsonObject }.first { it.get("id").asString == id }

    protected fun status(id: String) = order(id).get("status").asInt

    /** Adds an order of the first seeded user in [status], made [minutesAgo] minutes ago. */
    protected fun addOrder(id: String, status: Int, minutesAgo: Long = 60, payLimitMs: Long = 1_800_000): JsonObject =
            order("202612170001").deepCopy().apply {
                addProperty("id", id)
                addProperty("courseName", "课程$id")
                addProperty("status", status)
                addProperty("createTime", System.currentTimeMillis() - minutesAgo * 60_000)
                addProperty("cancelTimeLimit", payLimitMs)
                server.array("orders").add(this)
            }
}
