/*
 * A SwipeRefreshLayout that delays and holds its refresh indicator. A show request waits 500 ms
 * and is dropped if a hide arrives first, and once shown the indicator stays for at least 1000 ms.
 * setRefreshing posts delayedShow or delayedHide on the view's queue, with the flags ensuring each
 * is posted at most once; detaching removes both. Touch interception is also skipped for mostly
 * horizontal drags.
 */
package com.dravotec.huixue.library.widget

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.util.AttributeSet
import android.view.MotionEvent

import com.app.common.library.R

import timber.log.Timber

open class ContentSwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs) {
    /**
     * The time at which the refresh indicator was shown, or -1 if unknown
     */
    private var refreshStartTime: Long = -1

    /**
     * True if we should hide the indeterminate progress bar at the earliest opportunity
     */
    private var hideRequested: Boolean = false

    /**
     * True while a delayed hide is posted
     */
    private var hideScheduled: Boolean = false

    /**
     * True while a delayed show is posted
     */
    private var showScheduled: Boolean = false

    private var touchDownX = 0f
    private var touchDownY = 0f

    /**
     * Runs after the minimum display time; it resets the start time so a later hide is not delayed
     * again.
     */
    private val delayedHide = Runnable {
        hideScheduled = false
        refreshStartTime = -1
        setRefreshingInternal(false)
    }

    private val delayedShow = Runnable {
        showScheduled = false
        // Skips the show if a hide was requested meanwhile, leaving the indicator hidden.
        if (!hideRequested) {
            refreshStartTime = System.currentTimeMillis()
            setRefreshingInternal(true)
        }
    }

    init {
        val colors = resources.getIntArray(R.array.swipeRefreshColors)
        setColorSchemeColors(*colors)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Timber.d("onDetachedFromWindow")
        // Only the pending runnables and their flags are cleared here; hideRequested and
        // refreshStartTime keep their values.
        removeCallbacks(delayedHide)
        removeCallbacks(delayedShow)
        hideScheduled = false
        showScheduled = false
    }

    override fun setRefreshing(refreshing: Boolean) {
        Timber.d("setRefreshing: $refreshing")
        if (refreshing) {
            refreshStartTime = -1
            hideRequested = false
            removeCallbacks(delayedHide)
            hideScheduled = false
            // A repeated true while a show is pending does not restart the 500 ms wait.
            if (!showScheduled) {
                postDelayed(delayedShow, 500)
                showScheduled = true
            }
        } else {
            hideRequested = true
            removeCallbacks(delayedShow)
            showScheduled = false
            val diff = System.currentTimeMillis() - refreshStartTime
            // If shown at t=0 and hidden at t=300, diff is 300 and the hide is posted for 700 ms,
            // giving 1000 ms in all. A start time of -1 means the indicator never appeared, so it
            // hides at once.
            if (diff < 1000 && refreshStartTime != -1L) {
                if (!hideScheduled) {
                    postDelayed(delayedHide, 1000 - diff)
                    hideScheduled = true
                }
            } else {
                super.setRefreshing(false)
            }
        }
    }

    /**
     * Calls the base class directly so the delayed runnables do not pass back through the timing
     * logic above.
     */
    private fun setRefreshingInternal(refreshing: Boolean) {
        super.setRefreshing(refreshing)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        val x = event?.x
        val y = event?.y
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dX = x?.minus(touchDownX)
                val dY = y?.minus(touchDownY)
                if (dX != null && dY != null)
                    // A move wider than it is tall is not intercepted, so children can take
                    // horizontal swipes; equal distances still go to the base class.
                    if (Math.abs(dX) > Math.abs(dY)) {
                        return false
                    }

            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
