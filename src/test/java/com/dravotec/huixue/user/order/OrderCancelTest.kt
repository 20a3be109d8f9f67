/*
 * Cancels unpaid orders through the list and detail screens, using helpers from OrderTest. The
 * first test cancels from an order's row in the list. It checks the server's status, which tab
 * lists hold the id, the row's PaymentStatus, and the entry type on page 0. The second test
 * cancels from the order detail screen. It checks the detail's bottom and cancel views, then waits
 * for the list to move the id.
 */
package com.dravotec.huixue.user.order

import android.view.View
import android.widget.Button
import com.dravotec.huixue.R
import com.dravotec.huixue.library.data.PaymentStatus
import com.dravotec.huixue.user.order.detail.OrderDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class OrderCancelTest : OrderTest() {

    @Test
    fun anUnpaidOrderCancelledFromItsRowIsClosedOnTheServerAndInEveryTab() {
        val id = "202612170001"
        openOrders()
        // The row's cancel button only opens the confirmation dialog; nothing reaches the server
        // before confirmDialog.
        row(1, id).findViewById<Button>(R.id.orderCancelBtn)!!.performClick()
        assertEquals("确认取消订单吗？", ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.dialogContentTv)!!.text)
        confirmDialog()
        // Waits for both the server status and the list, since the list updates after the server
        // answers.
        waitUntil { status(id) == 4 && id in ids(3) }
        // The other unpaid order stays in list 1.
        assertEquals(listOf("202612170002"), ids(1))
        assertEquals(PaymentStatus.CLOSED, rows(0).first { it.id == id }.status)
        // On page 0 the entry wrapping this order must keep type 1.
        assertEquals(1, page(0).adapter.data.first { it.typeEntry.let { e -> (e as com.dravotec.huixue.library.data.channel.api.entities.respond.OrderItemInfo).id == id } }.type)
    }

    @Test
    fun anUnpaidOrderCancelledFromItsDetailIsClosedThereAndInTheList() {
        val id = "202612170002"
        openOrders()
        row(1, id).performClick()
        val detail = nextActivity<OrderDetailActivity>()
        waitUntil { detail.findViewById<android.widget.TextView>(R.id.orderNoTv)!!.text == id }
        detail.findViewById<View>(R.id.cancelBtn)!!.performClick()
        confirmDialog()
        // After cancelling, the detail hides its bottom actions and shows cancelGroup.
        waitUntil { status(id) == 4 && detail.findViewById<View>(R.id.bottomLayout)!!.visibility == View.GONE }
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.cancelGroup)!!.visibility)
        // The already open list must drop the id from list 1 and add it to list 3 without being
        // reopened.
        waitUntil { id !in ids(1) && id in ids(3) }
    }
}
