package com.dravotec.huixue.user.order

import android.widget.TextView
import com.dravotec.huixue.R
import com.dravotec.huixue.library.data.PaymentStatus
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.utils.rxbus.event.OrderClosedEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OrderCountdownTest : OrderTest() {

    @Test
    fun anUnpaidOrderCountsDownEachSecondAndIsClosedWhenItsTimeRunsOut() {
        openOrders()
        // a new order with 4 s to pay, listed by pulling the two tabs that show it
        val id = addOrder("202612179999", 2, minutesAgo = 0, payLimitMs = 4_000).get("id").asString
        listOf(1, 0).forEach { selectTab(it); pullToRefresh() }
        waitUntil { id in ids(0) && id in ids(1) }
        // the server's time to pay ends first: the list counts whole seconds from the first tick
        order(id).addProperty("cancelTimeLimit", 0)
        val closedEvents = RxBus.toObservable(OrderClosedEvent::class.java).test()
        val seen = mutableSetOf<String>()
        waitUntil {
            row(0, id).findViewById<TextView>(R.id.orderCountdownTv)?.let { seen += it.text.toString() }
            rows(0).first { it.id == id }.status == PaymentStatus.CLOSED
        }
        assertTrue(seen.toString(), seen.size >= 2 && seen.all { it.matches(Regex("00:00:0[0-4]")) })
        assertEquals("已取消", row(0, id).findViewById<TextView>(R.id.orderStatusTv)!!.text)
        assertEquals(1, closedEvents.valueCount())
        waitUntil { id !in ids(1) && id in ids(3) }
        assertEquals(4, status(id))
    }
}
