/*
 * Checks the order detail screen reached by tapping a row in the all tab. For a paid order it
 * checks the goods, prices, times, which groups show and the copy button; for an unpaid order it
 * checks the running countdown and the switch to paid when a PayedLessonEvent is posted.
 * openDetail fills `detail` and waits until the order number shows, so the text and visibility
 * helpers read only a loaded screen. The unpaid test edits the order on the test server before
 * posting the event, so the screen reads it as paid.
 */
package com.dravotec.huixue.user.order

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.dravotec.huixue.R
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.utils.rxbus.event.PayedLessonEvent
import com.dravotec.huixue.user.order.detail.OrderDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import java.text.SimpleDateFormat

class OrderDetailTest : OrderTest() {

    private lateinit var detail: OrderDetailActivity

    /**
     * The `!!` makes a missing view fail the test at once with a NullPointerException.
     */
    private fun text(id: Int) = detail.findViewById<TextView>(id)!!.text.toString()

    private fun visibility(id: Int) = detail.findViewById<View>(id)!!.visibility

    private fun openDetail(id: String) {
        openOrders()
        row(0, id).performClick()
        detail = nextActivity()
        // The detail loads asynchronously, so the order number appearing marks the moment its
        // fields can be read.
        waitUntil { text(R.id.orderNoTv) == id }
    }

    @Test
    fun aPaidOrderShowsItsGoodsPricesTimesAndPayChannelAndItsNumberCopies() {
        val id = "202612010003"
        openDetail(id)
        // The expected times are formatted here rather than written out, so they follow the JVM's
        // default time zone.
        val times = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Only the text after the last space is compared, so any prefix the screen puts before the
        // name is ignored.
        assertEquals("初一语文秋季班", text(R.id.lessonNameTv).substringAfterLast(' '))
        assertEquals("陈老师", text(R.id.lessonTeacherTv))
        // The total of 1099 less the 100 discount gives the real price of 999; priceTv shows that
        // number without the ¥ sign.
        assertEquals(listOf("¥1099", "¥100", "¥999", "999"), listOf(R.id.totalPriceTv, R.id.totalDiscountTv, R.id.realPriceTv, R.id.priceTv).map { text(it) })
        assertEquals(times.format(1780300800000), text(R.id.orderTimeTv))
        assertEquals(times.format(1780301100000), text(R.id.payTimeTv))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE),
                listOf(R.id.payTimeGroup, R.id.payWayGroup, R.id.cancelGroup, R.id.countdownTv, R.id.bottomLayout).map { visibility(it) })

        detail.findViewById<View>(R.id.copyBtn)!!.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(id, clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun anUnpaidOrderCountsDownAndShowsItselfPaidOnThePaidEvent() {
        val id = "202612170001"
        openDetail(id)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(R.id.countdownTv, R.id.bottomLayout, R.id.payWayGroup).map { visibility(it) })
        val first = text(R.id.countdownTv)
        // The pattern accepts 00:24:00 through 00:25:59, so the seeded order's time left to pay
        // must fall in that window when the screen opens.
        assert(first.matches(Regex("00:2[45]:\\d\\d"))) { first }
        idleFor(2000)
        // After two idle seconds the text must differ, which shows the countdown ticks.
        assertNotEquals(first, text(R.id.countdownTv))

        // Status 3 is the value that puts an order in the paid tab, as addOrder uses it in the
        // other tests.
        order(id).apply { addProperty("status", 3); addProperty("payThrough", 11); addProperty("time", System.currentTimeMillis()) }
        RxBus.post(PayedLessonEvent(id))
        waitUntil { visibility(R.id.bottomLayout) == View.GONE }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(R.id.payTimeGroup, R.id.payWayGroup, R.id.countdownTv).map { visibility(it) })
    }
}
