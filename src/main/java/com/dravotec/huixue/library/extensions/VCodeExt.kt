package com.dravotec.huixue.library.extensions

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import java.util.WeakHashMap

/**
 * A screen with a "get verification code" view. Its view contract extends this, and the fragment
 * overrides the property with its own view type (e.g. `override lateinit var vCodeDelegate: VCodeTextView`).
 */
interface VCodeHost {
    val vCodeDelegate: TextView
}

fun VCodeHost.setVCodeEnabled(enabled: Boolean) {
    vCodeDelegate.isEnabled = enabled
}

/**
 * Disables the code view for 60 seconds, showing the seconds left ("59s重新发送"), then restores
 * its text and enables it again. Ignored while a countdown is running.
 */
fun VCodeHost.startVCodeCount60s() {
    vCodeDelegate.countDown(60)
}

/**
 * Running countdowns per view, so that a second start does not run two timers at once.
 */
private val countdowns = WeakHashMap<TextView, CountDownTimer>()

private fun TextView.countDown(seconds: Int) {
    if (countdowns.containsKey(this)) {
        return
    }
    val view = this
    val idleText = text
    val showRemaining = { millis: Long -> view.text = "${(millis + 999) / 1000}s重新发送" }
    val timer = object : CountDownTimer(seconds * 1000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) = showRemaining(millisUntilFinished)

        override fun onFinish() = stop()

        fun stop() {
            cancel()
            countdowns.remove(view)
            view.text = idleText
            view.isEnabled = true
        }
    }
    countdowns[this] = timer
    isEnabled = false
    showRemaining(seconds * 1000L)
    // A countdown must not outlive its window; leaving it ends the countdown.
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            if (countdowns[view] === timer) {
                timer.stop()
            }
        }
    })
    timer.start()
}
