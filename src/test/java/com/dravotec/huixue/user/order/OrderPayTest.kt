/*
 * Tests paying an order from a row's pay button and from the detail screen, through
 * PaymentActivity to PayResultActivity. PayTask's static answer decides how each payment ends.
 * Because that answer is shared static state, unpaidAgain restores the unpaid default after every
 * test. pay() taps the pay button on the payment screen started last and returns the result screen
 * that follows.
 */
package com.dravotec.huixue.user.order

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.dravotec.huixue.R
import com.dravotec.huixue.library.data.PaymentStatus
import com.dravotec.huixue.pay.ui.pay.PaymentActivity
import com.dravotec.huixue.pay.ui.result.PayResultActivity
import com.dravotec.huixue.user.order.detail.OrderDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class OrderPayTest : OrderTest() {

    private fun TextView.string() = text.toString()

    /** Pays on the payment screen the app opened last; the result screen it opens comes back. */
    private fun pay(): PayResultActivity {
        val payment = nextActivity<PaymentActivity>()
        payment.findViewById<Button>(R.id.payBtn)!!.performClick()
        // The result screen may not be started by the time the click returns, so the test waits
        // until a started activity is pending.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        return nextActivity()
    }

    @After
    fun unpaidAgain() {
        PayTask.answer = PayTask.UNPAID
    }

    @Test
    fun paymentOfARowWithTheStandInLeavesTheOrderUnpaid() {
        val id = "202612170001"
        openOrders()
        row(1, id).findViewById<View>(R.id.orderPayBtn)!!.performClick()
        val payment = shadowOf(app).peekNextStartedActivity()
        // The row's pay button hands the order number to the payment screen as the goods info's
        // paymentId.
        assertEquals(id, payment.getParcelableExtra<com.dravotec.huixue.library.data.channel.api.entities.request.GoodsInfo>("payGoodsInfo")!!.paymentId)
        val result = pay()
        // The default answer leaves the payment unfinished: the result says the order still waits,
        // and its status stays 2.
        assertEquals("支付未完成，订单仍待支付", result.findViewById<TextView>(R.id.payResultTv)!!.string())
        assertEquals("初一数学秋季班", result.findViewById<TextView>(R.id.payResultNameTv)!!.string())
        assertEquals("¥1599", result.findViewById<TextView>(R.id.payResultAmountTv)!!.string())
        assertEquals(2, status(id))
        idleFor(100)
        // After a short idle, the to-pay tab still lists both unpaid orders in their first order.
        assertEquals(listOf("202612170001", "202612170002"), ids(1))
    }

    @Test
    fun anOrderPaidFromItsDetailMovesToThePaidTab() {
        val id = "202612170002"
        // the provider takes the payment and tells the server, which the stand-in SDK then reports
        PayTask.answer = PayTask.Answer { bill ->
            assertEquals("out_trade_no=$id&total_amount=2999.00&subject=初一英语一对一", bill)
            // The order is marked paid on the server before "9000" is returned, so whatever the
            // app reloads afterwards shows it paid.
            order(id).apply { addProperty("status", 3); addProperty("payThrough", 11); addProperty("time", System.currentTimeMillis()) }
            PayTask.result("9000")
        }
        openOrders()
        row(1, id).performClick()
        val detail = nextActivity<OrderDetailActivity>()
        waitUntil { detail.findViewById<TextView>(R.id.orderNoTv)!!.string() == id }
        detail.findViewById<View>(R.id.buyBtn)!!.performClick()
        assertEquals("支付成功", pay().findViewById<TextView>(R.id.payResultTv)!!.string())

        // The order leaves the to-pay tab, joins the paid tab and the detail hides its pay bar.
        waitUntil { id !in ids(1) && id in ids(2) && detail.findViewById<View>(R.id.bottomLayout)!!.visibility == View.GONE }
        assertEquals(PaymentStatus.PAYED, rows(0).first { it.id == id }.status)
        assertEquals(0, page(0).adapter.data.first { (it.typeEntry as com.dravotec.huixue.library.data.channel.api.entities.respond.OrderItemInfo).id == id }.type)
    }
}
