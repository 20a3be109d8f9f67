/*
 * Tests that ContentSwipeRefreshLayout's isRefreshing follows the last value set, even when shows
 * and hides come in quick succession. The layout is placed in a plain Robolectric activity.
 * idleFor advances the paused main looper by the given milliseconds so that any delayed show or
 * hide work runs before the check.
 */
package com.dravotec.huixue.library.widget

import android.app.Activity
import android.os.Looper
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContentSwipeRefreshLayoutTest {

    /**
     * A property initializer, so JUnit's new instance per test method gives each test its own
     * activity and layout.
     */
    private val layout = Robolectric.buildActivity(Activity::class.java).setup().get().let {
        ContentSwipeRefreshLayout(it).also { layout -> it.setContentView(layout) }
    }

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    @Test
    fun aRefreshAfterAShortOneStillShowsTheIndicator() {
        layout.isRefreshing = true
        idleFor(100)
        // A hide 100 ms after a show, followed at once by another show: after 600 ms the last show
        // must win, so no pending work from the earlier pair may clear it.
        layout.isRefreshing = false
        layout.isRefreshing = true
        idleFor(600)
        assertTrue(layout.isRefreshing)
    }

    @Test
    fun aSecondQuickHideStillHidesTheIndicator() {
        layout.isRefreshing = true
        idleFor(600)
        layout.isRefreshing = false
        layout.isRefreshing = true
        idleFor(600)
        assertTrue(layout.isRefreshing)
        layout.isRefreshing = false
        // 1100 ms of looper time is enough for any delayed hide to run before the final check.
        idleFor(1100)
        assertFalse(layout.isRefreshing)
    }
}
