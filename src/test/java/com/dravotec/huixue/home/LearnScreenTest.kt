/*
 * Checks the learn screen, shown through host, for a signed-in user. It covers the closest lesson
 * card and entry to its classroom, the history list paged as 20 and then 17, and filtering by
 * subject from a popup. It also checks that a subject changed during a slow load is the one the
 * list ends with. A second test covers the replay actions of three history rows and the complaint
 * dialog, whose submitted order lands in lessons_kefu_orders.
 */
package com.dravotec.huixue.home

import android.app.Dialog
import android.content.Intent
import com.dravotec.huixue.lesson.playback.o2o.ReplayLocalActivity
import android.app.ProgressDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.dravotec.huixue.R
import com.dravotec.huixue.learn.LearnFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

internal class LearnScreenTest : LessonsTestBase() {

    private fun LearnFragment.view(id: Int): View = requireView().findViewById(id)

    @Test
    fun closestLessonAndItsClassHistoryPagedAndBySubject() {
        signIn()
        val learn = host { LearnFragment.newInstance() }
        waitUntil { learn.view(R.id.lessonContentTv).text() == "初一物理1对1 第1讲" }
        assertEquals(View.VISIBLE, learn.view(R.id.lessonNameTv).visibility)
        // the classroom's parameters out of reach: the user is told
        settle()
        val port = java.net.URI(server.baseUrl).port
        server.stop()
        learn.view(R.id.lessonStartBtn).performClick()
        // Any toast counts here, since the failure text is not checked.
        waitUntil { toast() != null }
        server.start(port)
        // Leaves 600 ms between the two clicks on the start button.
        idleFor(600)
        learn.view(R.id.lessonStartBtn).performClick()
        waitUntil { toast() == "进入课堂成功！" }
        assertEquals("com.dravotec.cloundclass.activity.StudentActivity", started())

        // the user's 37 past lessons: a page of 20, then the 17 left
        waitUntil { learn.adapter.data.size == 20 }
        waitUntil { learn.adapter.loadMoreViewCount == 1 }
        learn.view(R.id.lessonListRv).let { it as RecyclerView }.show(20)
        // The second page adds the 17 remaining lessons: 20 + 17 = 37.
        waitUntil { learn.adapter.data.size == 37 }

        // one subject: the maths course's 21 past lessons
        learn.view(R.id.subjectTv).performClick()
        (shadowOf(app).latestPopupWindow.contentView as RecyclerView).item(2).performClick()
        waitUntil { learn.adapter.data.size == 20 && learn.adapter.data.all { it.subject == "数学" } }
        assertEquals("数学", learn.view(R.id.subjectTv).text())

        // a subject picked while the list still loads is the one it ends with
        slow("GET", "/lesson/history", 1000)
        learn.view(R.id.subjectTv).performClick()
        (shadowOf(app).latestPopupWindow.contentView as RecyclerView).item(1).performClick()
        idleFor(600)
        learn.view(R.id.subjectTv).performClick()
        (shadowOf(app).latestPopupWindow.contentView as RecyclerView).item(2).performClick()
        settle()
        assertEquals(20, learn.adapter.data.size)
        assertTrue(learn.adapter.data.all { it.subject == "数学" })
    }

    @Test
    fun replayOfAReadyLessonAndTheComplaintDialog() {
        signIn()
        val learn = host { LearnFragment.newInstance() }
        waitUntil { learn.adapter.data.size == 20 }
        val list = learn.view(R.id.lessonListRv) as RecyclerView
        // the latest ended an half hour ago: its replay is not ready yet
        list.row<View>(0, R.id.lessonAction).performClick()
        assertEquals("回放暂未生成，请稍后再试!", toast())
        // The second row shows a progress dialog while it checks and then gives the same not-ready
        // toast.
        list.row<View>(1, R.id.lessonAction).performClick()
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress is ProgressDialog)
        waitUntil { !progress.isShowing }
        assertEquals("回放暂未生成，请稍后再试!", toast())
        // a ready replay plays
        list.row<View>(2, R.id.lessonAction).performClick()
        var replay: Intent? = null
        // Polls until an intent is started and keeps the first one seen.
        waitUntil { nextStartedIntent()?.also { replay = it } != null }
        assertEquals(ReplayLocalActivity::class.java.name, replay!!.component!!.className)
        // The local URL is the server's base URL joined with the replay file path.
        assertEquals(server.baseUrl + "replay/c1001-21.mp4", replay!!.getStringExtra("key_local_url"))

        learn.view(R.id.kefuIv).performClick()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.commitBtn).performClick()
        // An empty complaint is refused with a toast, and the dialog stays open.
        assertEquals("请输入投诉内容", toast())
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.complaintEt).setText("回放卡顿")
        // The chosen reason becomes the order's first field value, checked below.
        dialog.findViewById<View>(R.id.attitudeRb).performClick()
        // Leaves 600 ms between the two commit clicks.
        idleFor(600)
        dialog.findViewById<View>(R.id.commitBtn).performClick()
        waitUntil { rows("lessons_kefu_orders").isNotEmpty() }
        val order = rows("lessons_kefu_orders")[0]
        assertEquals("回放卡顿", order.get("comment").asString)
        assertEquals("服务态度", order.getAsJsonArray("fields")[0].asJsonObject.get("value").asString)
    }
}
