/*
 * Keeps a shared list of OrderTimerListener objects and a slot for a java.util.Timer.
 * CountdownTask wraps a lambda so that each run is posted to the UI thread through the injected
 * Context.
 */
package com.dravotec.huixue.user.order.list.helper

import android.content.Context
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.github.salomonbrys.kodein.instance
import java.util.Timer
import java.util.TimerTask
import org.jetbrains.anko.runOnUiThread

internal object OrderTimerHelper {

    private val context: Context = AppKodein.kodein.instance()

    val listeners: MutableList<OrderTimerListener> = mutableListOf()

    @JvmField
    var timer: Timer? = null

    fun addListener(listener: OrderTimerListener) {
        listeners.add(listener)
    }

    class CountdownTask(val task: () -> Unit) : TimerTask() {
        override fun run() {
            // TimerTask.run executes on the Timer's own thread, so task() is posted to the UI
            // thread instead.
            context.runOnUiThread { task() }
        }
    }

    fun cancelTimer() {
        timer?.let { it.cancel() }
        timer = null
    }
}
