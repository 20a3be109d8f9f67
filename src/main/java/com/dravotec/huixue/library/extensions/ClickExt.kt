package com.dravotec.huixue.library.extensions

import android.os.SystemClock
import android.view.View

/**
 * Clicks that follow an accepted click within this many milliseconds are dropped.
 */
private const val CLICK_INTERVAL_MS = 500L

/**
 * Sets a click listener that ignores repeated taps: after one accepted click, further clicks on
 * this view within 500 ms are dropped. Setting it again replaces the previous listener.
 */
fun View.onClick(action: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime >= CLICK_INTERVAL_MS) {
            lastClickTime = now
            action(view)
        }
    }
}
