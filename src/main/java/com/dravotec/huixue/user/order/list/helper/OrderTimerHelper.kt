package com.dravotec.huixue.user.order.list.helper

import android.content.Context
import app.main.common.library.di.kodein.KodeinHolder
import app.main.common.user.order.list.adapter.OrderListListener
import com.github.salomonbrys.kodein.instance
import java.util.Timer
import java.util.TimerTask
import org.jetbrains.anko.runOnUiThread

internal object OrderTimerHelper {

    private val context: Context = KodeinHolder.kodein.instance()

    val listeners: MutableList<OrderListListener> = mutableListOf()

    var timer: Timer? = null

    fun addListener(listener: OrderListListener) {
        listeners.add(listener)
    }

    /**
     * A TimerTask runs on the Timer's background thread, so the work is posted to the UI thread,
     * where adapters may be touched.
     */
    class CountdownTask(val task: () -> Unit) : TimerTask() {
        override fun run() {
            context.runOnUiThread { task() }
        }
    }

    fun cancelTimer() {
        timer?.let { it.cancel() }
        // A cancelled Timer cannot be scheduled again, so the reference is cleared for a new one.
        timer = null
    }
}
