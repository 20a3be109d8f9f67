/*
 * Checks the web replay activity opened through its getIntent factory. It covers the URL the web
 * view loads, its mixed-content setting, and the timed fallback that hides the loading views. It
 * also covers the two ways out: a second back press, or the close button.
 */
package com.dravotec.huixue.lesson.playback

import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import com.dravotec.huixue.R
import com.dravotec.huixue.lesson.playback.o2o.ReplayWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class WebReplayTest : PlaybackTestBase() {

    private fun openPage(url: String) = open(ReplayWebViewActivity::class.java, ReplayWebViewActivity.getIntent(app, url))

    @Test
    fun thePageLoadsAndTheScreenClosesByButtonOrASecondBack() {
        val url = server.baseUrl + "replay/c1002-1"
        val screen = openPage(url)
        // Robolectric's web view shadow records the last loaded URL, so the test can check it
        // without loading a real page.
        assertEquals(url, shadowOf(screen.webView).lastLoadedUrl)
        // the page's scripts and media come only over the page's own secure scheme
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, screen.webView.settings.mixedContentMode)
        assertEquals(View.VISIBLE, screen.progressBar.visibility)
        // a page that never reports its progress still loses the loading views after 10 s
        idleFor(10_000)
        assertEquals(View.GONE, screen.progressBar.visibility)
        assertEquals(View.GONE, screen.progressText.visibility)

        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // The first back press is consumed (onKeyDown returns true) and only shows a toast; the
        // activity keeps running.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        assertEquals("再按一次退出播放", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(screen.isFinishing)

        // A fresh activity is needed because the first one is already finishing.
        val other = openPage(url)
        other.findViewById<View>(R.id.replayer_close).performClick()
        assertTrue(other.isFinishing)
    }
}
