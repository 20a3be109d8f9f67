/*
 * Drives the pad replay-detail screen under Robolectric against the seeded server that the base
 * class signs into. Each test fetches a course or lesson from the lesson data source and opens the
 * activity with an intent carrying "courseType" and "courseItem". The private extensions then read
 * what the screen shows: the CC replay room inside the fragment held by replay_cc_fl, and the
 * names in the outline list. Loading is asynchronous, so checks poll visible state with waitUntil,
 * and idleFor advances main-looper time so that player and dialog timers fire.
 */
package com.dravotec.huixue.lesson.playback

import android.content.Intent
import android.net.ConnectivityManager
import android.view.MotionEvent
import android.view.View
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay
import com.dravotec.cloundclass.replay.view.ReplayRoomLayout
import com.dravotec.huixue.R
import com.dravotec.huixue.lesson.playback.pad.PadPlaybackDetailActivity
import com.dravotec.huixue.lesson.playback.pad.ReplayPlayCCFragment
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import kotlinx.android.synthetic.main.activity_playback_detail_pad.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class PadPlaybackDetailTest : PlaybackTestBase() {

    /**
     * Yields null while the fragment is missing or its view is not yet created, so callers poll
     * `room()?.…` inside waitUntil instead of asserting at once.
     */
    private fun PadPlaybackDetailActivity.room() =
            (supportFragmentManager.findFragmentById(R.id.replay_cc_fl) as? ReplayPlayCCFragment)
                    ?.view?.findViewById<ReplayRoomLayout>(R.id.replay_room_layout)

    /**
     * Takes the count from the outline list's adapter but reads each item through the activity's
     * `adapter` property. An empty outline gives an empty list, and a null item fails through
     * `!!`.
     */
    private fun PadPlaybackDetailActivity.names() =
            (0 until courseOutlineRv.adapter!!.itemCount).map { adapter.getItem(it)!!.name }

    @Test
    fun aClassCourseListsItsEndedSessionsAndPlaysThePickedOnesReplay() {
        signIn()
        // `first` throws when the fetched page holds no course with this id, so the test fails
        // here rather than on the screen.
        val course = lessons.getCourseList(-1, 10).blockingFirst().data!!.first { it.id == "c1002" }
        val screen = open(PadPlaybackDetailActivity::class.java,
                Intent().putExtra("courseType", 1003).putExtra("courseItem", course))

        // the seed's English course has had 15 of its 30 sessions; the last one is chosen and its CC replay plays
        waitUntil { screen.room()?.titleView?.text == "room-c1002-15" }
        // Only the first 15 sessions are listed, in order, each named "…第N讲".
        assertEquals((1..15).map { "初一英语班课 第${it}讲" }, screen.names())
        assertEquals("初一英语班课 第15讲", screen.courseNameTvRight.text.toString())
        assertEquals(View.VISIBLE, screen.replay_cc_fl.visibility)
        assertEquals(View.GONE, screen.localVideo.visibility)
        // 600 ms of looper time gives the player the chance to start before isPlaying is checked.
        idleFor(600)
        assertTrue(screen.room()!!.player.isPlaying)

        // the floating window's switch swaps the video into the large area
        val room = screen.room()!!
        room.floatingWindow.container.performClick()
        assertTrue(room.videoView.parent === room.largeLayout)
        // a swipe that the parent takes over ends: its dialog goes
        val y = room.height / 2f
        // DOWN at x=10 followed by a MOVE to the middle of the width is a horizontal swipe, which
        // opens the seek progress dialog.
        room.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, y, 0))
        room.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, room.width / 2f, y, 0))
        assertTrue(room.progressDialog!!.isShowing)
        // CANCEL is what a view receives when its parent intercepts the gesture; the dialog field
        // must end up null, not left showing.
        room.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_CANCEL, room.width / 2f, y, 0))
        assertNull(room.progressDialog)

        // another session: its own replay
        screen.courseOutlineRv.scrollToPosition(0)
        idleFor(100)
        screen.courseOutlineRv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { screen.room()?.titleView?.text == "room-c1002-1" }
        assertEquals("初一英语班课 第1讲", screen.courseNameTvRight.text.toString())

        // full screen, back to the small one, then out
        screen.scaleCb.performClick()
        assertEquals(View.GONE, screen.courseListLl.visibility)
        assertEquals(View.VISIBLE, screen.room()!!.closeView.visibility)
        screen.room()!!.closeView.performClick()
        assertEquals(View.VISIBLE, screen.courseListLl.visibility)
        assertEquals(View.INVISIBLE, screen.room()!!.closeView.visibility)
        screen.room()!!.backButton.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun leavingTheScreenLeavesTheReplayRoom() {
        signIn()
        val course = lessons.getCourseList(-1, 10).blockingFirst().data!!.first { it.id == "c1002" }
        // Built through a controller, unlike open(), so the test can drive the later lifecycle
        // steps itself.
        val controller = Robolectric.buildActivity(PadPlaybackDetailActivity::class.java,
                Intent(app, PadPlaybackDetailActivity::class.java).putExtra("courseType", 1003).putExtra("courseItem", course)).setup()
        waitUntil { controller.get().room()?.titleView?.text == "room-c1002-15" }
        controller.pause().stop().destroy()
        // Destroying the activity must leave the replay SDK singleton with no room info.
        assertNull(DWLiveReplay.getInstance().roomInfo)
    }

    @Test
    fun aOneToOneLessonIsItsOneSessionAndItsVideoPlaysOnceMobileDataIsAccepted() {
        signIn()
        // Set before the screen opens, so it finds mobile data when it starts.
        network(ConnectivityManager.TYPE_MOBILE)
        val lesson = lessons.getLessons(20, null, 0).blockingFirst().data!!.first { it.goodType == 1002 && it.replayReady }
        val screen = open(PadPlaybackDetailActivity::class.java,
                Intent().putExtra("courseType", 1002).putExtra("courseItem", lesson))

        // For this course type the outline holds exactly one entry, the lesson's own name.
        assertEquals(listOf(lesson.courseName), screen.names())
        waitUntil { screen.networkTipLayout.visibility == View.VISIBLE }
        assertEquals("继续播放", screen.networkTipButton.text.toString())
        // The player stays in its normal, unstarted state until the network tip is accepted.
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, screen.localVideo.currentState)

        screen.networkTipButton.performClick()
        assertEquals(View.GONE, screen.networkTipLayout.visibility)
        // 400 ms of looper time lets the player reach the playing state.
        idleFor(400)
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, screen.localVideo.currentState)
        assertEquals("课程回放", screen.localVideo.titleTextView.text.toString())

        // full screen shows the player's close button, which brings the small screen back
        screen.scaleCb.performClick()
        assertEquals(View.VISIBLE, screen.localVideo.closeButton.visibility)
        screen.localVideo.closeButton.performClick()
        assertEquals(View.VISIBLE, screen.courseListLl.visibility)
        assertEquals(View.INVISIBLE, screen.localVideo.closeButton.visibility)
    }

    @Test
    fun aReplayNotReadyYetLeavesTheEmptyView() {
        signIn()
        // the chemistry lesson ended half an hour ago: the server has no replay yet
        val lesson = lessons.getLessons(20, null, 0).blockingFirst().data!!.first { !it.replayReady }
        val screen = open(PadPlaybackDetailActivity::class.java,
                Intent().putExtra("courseType", 1002).putExtra("courseItem", lesson))
        waitUntil { screen.emptyLayout.visibility == View.VISIBLE }
        // Once the empty view shows, the replay list must be GONE rather than showing an empty
        // list.
        assertEquals(View.GONE, screen.replayParamsListRv.visibility)
    }
}
