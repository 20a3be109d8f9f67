/*
 * Tests ReplayLocalActivity, the local replay player. videoUrl signs in and takes the first replay
 * parameter's URL for session c1001-21. startReplay launches the player from a bare Activity and
 * returns the activity it started. On mobile data the screen first asks before playing. Once
 * playing, it switches speed through the speed popup, and a switch soon after another keeps the
 * speed toast up. The screen then closes when the video ends. On Wi-Fi the video plays at once.
 * With no network the tip offers a retry, and an intent with no URL shows a toast and finishes.
 */
package com.dravotec.huixue.lesson.playback

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.dravotec.huixue.R
import com.dravotec.huixue.lesson.playback.o2o.ReplayLocalActivity
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import kotlinx.android.synthetic.main.activity_replay_local.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class LocalReplayTest : PlaybackTestBase() {

    private fun videoUrl(): String {
        signIn()
        // blockingFirst waits for the first answer of the replay-parameter call.
        return lessons.getLessonReplayParams("c1001", "c1001-21").blockingFirst().data!!.param!![0].videoUrl
    }

    /** Started from a screen, as its openers do. */
    private fun startReplay(url: String): ReplayLocalActivity {
        // start needs a caller, so a plain Activity is set up just to launch the player.
        ReplayLocalActivity.start(Robolectric.buildActivity(Activity::class.java).setup().get(), url, false)
        return nextActivity()
    }

    @Test
    fun onMobileDataItAsksThenPlaysAtTheChosenSpeedAndClosesAtTheEnd() {
        val url = videoUrl()
        // On mobile data the player waits behind the network tip before loading.
        network(ConnectivityManager.TYPE_MOBILE)
        val screen = startReplay(url)
        assertEquals(View.VISIBLE, screen.networkTipLayout.visibility)
        assertEquals("继续播放", screen.networkTipButton.text.toString())
        // No loading dialog is shown while the player waits for the user.
        assertFalse(screen.loadingDialog!!.isShowing)

        screen.networkTipButton.performClick()
        assertEquals(View.GONE, screen.networkTipLayout.visibility)
        idleFor(400)
        // After the tip is dismissed, 400 ms of idle is enough for the player to reach the playing
        // state.
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, screen.videoPlayer.currentState)

        // the speed list: 1.5X
        screen.videoPlayer.speedTv.performClick()
        val list = screen.videoPlayer.speedPopup.contentView.findViewById<RecyclerView>(R.id.rv_speed_choice_list)
        idleFor(100)
        // Position 2 in the speed list is 1.5X, as the two assertions after the click check.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(1.5f, screen.videoPlayer.speed)
        assertEquals("1.5X", screen.videoPlayer.speedTv.text.toString())
        assertFalse(screen.videoPlayer.speedPopup.isShowing)
        // a switch soon after another keeps its message up for two seconds
        idleFor(1500)
        // This second switch comes soon after the first one.
        screen.videoPlayer.speedTv.performClick()
        idleFor(100)
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // One second later, the speed toast is still attached to a parent.
        idleFor(1000)
        assertNotNull(screen.videoPlayer.speedToast.parent)
        screen.videoPlayer.speedTv.performClick()
        idleFor(100)
        // Position 2 again, so the rest of the video plays at 1.5X.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        // the rest of the video at 1.5 times its speed, then the screen closes
        val left = GSYVideoManager.instance().duration - GSYVideoManager.instance().currentPosition
        // At 1.5 times speed, the time left takes left × 2/3 of real time; for example, 60000 ms
        // left takes 40000 ms. The screen must still be open one second before that and closed
        // within the next two seconds.
        idleFor(left * 2 / 3 - 1000)
        assertFalse(screen.isFinishing)
        idleFor(2000)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun onWifiItPlaysAtOnceWithoutNetworkItOffersARetryAndWithoutUrlItCloses() {
        val url = videoUrl()
        network(ConnectivityManager.TYPE_WIFI)
        val direct = startReplay(url)
        // On Wi-Fi there is no network tip.
        assertEquals(View.GONE, direct.networkTipLayout.visibility)
        // shown while the video opens (the test's clock may already have passed that)
        assertTrue(direct.loadingDialog in ShadowDialog.getShownDialogs())
        idleFor(400)
        // Once the video has opened, the loading dialog is no longer showing.
        assertFalse(direct.loadingDialog!!.isShowing)
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, direct.videoPlayer.currentState)

        // With no network, the tip offers 点击重试 instead of 继续播放.
        network(null)
        val screen = startReplay(url)
        assertEquals("点击重试", screen.networkTipButton.text.toString())
        network(ConnectivityManager.TYPE_WIFI)
        // The retry works only because Wi-Fi was restored just before the tap.
        screen.networkTipButton.performClick()
        assertEquals(View.GONE, screen.networkTipLayout.visibility)
        idleFor(400)
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, screen.videoPlayer.currentState)

        // An empty Intent carries no URL, so the screen shows its toast and finishes.
        val empty = open(ReplayLocalActivity::class.java, Intent())
        assertEquals("找不到有效的视频地址", ShadowToast.getTextOfLatestToast())
        assertTrue(empty.isFinishing)
    }
}
