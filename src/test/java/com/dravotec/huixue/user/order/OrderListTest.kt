/*
 * Tests the order list's four tabs against the seeded orders. It covers their titles, contents and
 * newest-first order, pull to refresh, loading further pages on scroll, retrying a page that
 * failed, the error page after a failed first load and the empty page. Failures are caused by
 * stopping the test server and restarting it on the same port, so the base URL the app holds stays
 * valid.
 */
package com.dravotec.huixue.user.order

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.dravotec.huixue.MainActivity
import com.dravotec.huixue.R
import com.dravotec.huixue.library.widget.page.HxPage1A1
import com.dravotec.huixue.user.order.list.realview.OrderErrorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OrderListTest : OrderTest() {

    @Test
    fun tabsListTheUsersOrdersByStatusAndRefreshOnPull() {
        openOrders()
        val tabs = list.findViewById<android.support.design.widget.TabLayout>(R.id.tabLayout)!!
        assertEquals(listOf("全部", "待支付", "已支付", "已取消"), (0..3).map { tabs.getTabAt(it)!!.text.toString() })
        // The all tab lists all five seeded orders; the next three lines split them by status.
        assertEquals(listOf("202612170001", "202612170002", "202612010003", "202611200004", "202611100005"), ids(0))
        assertEquals(listOf("202612170001", "202612170002"), ids(1))
        assertEquals(listOf("202612010003", "202611100005"), ids(2))
        assertEquals(listOf("202611200004"), ids(3))
        assertEquals("初一语文秋季班", row(2, "202612010003").findViewById<TextView>(R.id.orderNameTv)!!.text)

        selectTab(2)
        // Made one minute ago, the new paid order is the newest, so after the pull it comes first.
        addOrder("202612170100", 3, minutesAgo = 1)
        pullToRefresh()
        waitUntil { ids(2).size == 3 }
        assertEquals("202612170100", ids(2).first())
    }

    @Test
    fun loadsMorePagesAsTheListScrolls() {
        (1..45).forEach { addOrder("2026100%03d".format(it), 3, minutesAgo = 100L + it) }
        openOrders()
        selectTab(2)
        assertEquals(20, ids(2).size)
        val recycler = page(2).view!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Each pass scrolls to the last row and waits for the next page, giving 40 and then 47
        // rows.
        repeat(2) {
            val before = ids(2).size
            recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
            waitUntil { ids(2).size > before }
        }
        recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
        // Once the last page is in, a further scroll must add nothing; the set and list sizes
        // together show that no row is duplicated.
        idleFor(500)
        assertEquals(47, ids(2).toSet().size)
        assertEquals(47, ids(2).size)
    }

    @Test
    fun aFailedPageIsAskedForAgainOnRetry() {
        (1..25).forEach { addOrder("2026100%03d".format(it), 3, minutesAgo = 100L + it) }
        openOrders()
        selectTab(2)
        val recycler = page(2).view!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        val port = java.net.URI(server.baseUrl).port
        server.stop()
        recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
        // Position 20 is the row after the first page, the load-more footer; its second child
        // shows the load status.
        val loadMoreRow = { recycler.findViewHolderForAdapterPosition(20)?.itemView as android.view.ViewGroup? }
        // The footer is scrolled to on every check so that it stays laid out and
        // findViewHolderForAdapterPosition can return it.
        waitUntil { recycler.scrollToPosition(20); (loadMoreRow()?.getChildAt(1) as TextView?)?.text == "加载失败，点击重试" }
        server.start(port)
        loadMoreRow()!!.performClick()
        waitUntil { ids(2).size == 27 }
        assertEquals(27, ids(2).toSet().size)
    }

    @Test
    fun aFailedLoadShowsTheErrorPageWhoseButtonLoadsAgain() {
        val port = java.net.URI(server.baseUrl).port
        // The server stops after the main screen opens but before the orders entry is tapped, so
        // the list's first load fails.
        ordersFromMine { server.stop() }
        val errorView = { page(1).view!!.findViewById<OrderErrorView>(R.id.errorView)!! }
        // The page fragments may not exist yet, so tab 1's fragment is checked for null before its
        // error view is read.
        waitUntil { listFragment.pageFragments[1] != null && errorView().visibility == View.VISIBLE }
        server.start(port)
        (errorView().getChildAt(1) as Button).performClick()
        // The two seeded unpaid orders arriving show that the button loaded the tab again.
        waitUntil { ids(1).size == 2 }
        assertEquals(View.GONE, errorView().visibility)
    }

    @Test
    fun anEmptyTabShowsThePageThatLeadsToTheMainScreen() {
        // This user has no closed orders, so tab 3 shows its empty view.
        openOrders("13800000002")
        assertTrue(ids(3).isEmpty())
        val empty = page(3).adapter.emptyView as android.view.ViewGroup
        val hxPage = empty.getChildAt(0) as HxPage1A1
        assertEquals("去首页看看", hxPage.button.text)
        hxPage.button.performClick()
        assertEquals(MainActivity::class.java.name, nextStartedIntent()!!.component!!.className)
    }
}
