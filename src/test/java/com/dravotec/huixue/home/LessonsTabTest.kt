/*
 * Drives the main screen's lessons tab: the next-lesson card, and the grade popup that changes
 * both the stored grade and the course lists. It also covers entering a running class, filing a
 * complaint, and the device-check and teacher-publicity links. Two further tests check a
 * pull-to-refresh whose spinner waits for the slower next-lesson request and then hides a lesson
 * that has ended. They also check that a class cannot be entered earlier than ten minutes before
 * its start.
 */
package com.dravotec.huixue.home

import android.app.Dialog
import android.view.View
import android.support.v4.widget.SwipeRefreshLayout
import android.widget.EditText
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dravotec.huixue.R
import com.dravotec.huixue.lesson.chooselessons.lessonlist.HomeStudyFragment
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

internal class LessonsTabTest : LessonsTestBase() {

    /**
     * The first HomeStudyFragment child is the list being checked.
     */
    private fun HomeFragment.list() = childFragmentManager.fragments.filterIsInstance<HomeStudyFragment>().first()

    private fun HomeFragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    @Test
    fun gradeNextLessonServiceDeviceCheckAndTutors() {
        signIn()
        val home = lessonsTab()
        waitUntil { home.list().adapter.data.size == 20 }
        // the next lesson: the curriculum's physics session, running since 10 minutes
        waitUntil { home.requireView().findViewById<View>(R.id.homeCourseGroup).visibility == View.VISIBLE }
        assertEquals("初一物理1对1", home.requireView().findViewById<View>(R.id.homeClassTitleTv).text())

        // a grade with no courses of this tab: kept for the user, and the lists reload empty
        home.click(R.id.homeGradeTv)
        // Picking high school (高中) empties the lists. The grade is stored as 3, and a freshly
        // opened tab reads it back.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_home_ppw_high_one).performClick()
        waitUntil { home.list().adapter.data.isEmpty() }
        assertEquals("高中", home.requireView().findViewById<View>(R.id.homeGradeTv).text())
        assertEquals(3, AppKodein.kodein.instance<UserInfoCache>().getGrade())
        assertEquals("高中", lessonsTab().requireView().findViewById<View>(R.id.homeGradeTv).text())

        // entering the running lesson's classroom
        home.click(R.id.homeGotoClassBg)
        waitUntil { toast() == "进入课堂成功！" }
        assertEquals("com.dravotec.cloundclass.activity.StudentActivity", started())

        // online service: a complaint reaches the server as an order of the user's
        home.click(R.id.onlineServiceTv)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.complaintEt).setText("老师迟到")
        dialog.findViewById<View>(R.id.commitBtn).performClick()
        waitUntil { rows("lessons_kefu_orders").isNotEmpty() }
        assertEquals("老师迟到", rows("lessons_kefu_orders")[0].get("comment").asString)
        // createUser carries the signed-in user's phone number.
        assertEquals("13800000001", rows("lessons_kefu_orders")[0].get("createUser").asString)

        home.click(R.id.deviceTestingTv)
        // Only the end of the class name is checked for the device check.
        assertTrue(started()!!.endsWith("DeviceCheckActivity"))
        home.click(R.id.teacherPubTv)
        assertEquals("com.dravotec.huixue.home.teacherPublicity.TeacherPublicityActivity", started())
    }

    @Test
    fun aPullSpinsUntilBothLoadsEndAndANextLessonThatEndedMeanwhileGoes() {
        signIn()
        val home = lessonsTab()
        val card = home.requireView().findViewById<View>(R.id.homeCourseGroup)
        waitUntil { card.visibility == View.VISIBLE }
        // Lets the initial loads finish before the next-lesson route is replaced.
        settle()
        val now = System.currentTimeMillis()
        // The replaced route sleeps one second, then returns a lesson that started two hours ago
        // (now − 7_200_000 ms) and ended one second ago.
        server.route("GET", "/lesson/closest") {
            Thread.sleep(1000)
            JsonArray().apply { add(JsonObject().apply {
                addProperty("id", "c1001"); addProperty("mtgKey", "c1001-1"); addProperty("name", "初一数学1对1")
                addProperty("currentSessionStartTime", now - 7_200_000); addProperty("currentSessionEndTime", now - 1000)
            }) }
        }
        val refresh = home.requireView().findViewById<SwipeRefreshLayout>(R.id.homeRefreshView)
        // The spinner is turned on by hand before pulling, so the test can watch when it stops.
        refresh.isRefreshing = true
        pull(refresh)
        // About 40 × 20 ms, under the route's 1000 ms delay, so the course list has returned but
        // the next lesson has not.
        repeat(40) { idleFor(10); Thread.sleep(10) }   // the course list is in; the next lesson is not
        assertTrue(refresh.isRefreshing)
        waitUntil { !refresh.isRefreshing }
        // The lesson that ended meanwhile makes the card hide.
        assertEquals(View.GONE, card.visibility)
    }

    @Test
    fun classEntersOnlyFromTenMinutesBeforeTheStart() {
        signIn()
        // left: a session in two hours, the user's next
        server.array("curriculumCourses").removeAll { it.asJsonObject.get("id").asString != "c1004" }
        val home = lessonsTab()
        waitUntil { home.requireView().findViewById<View>(R.id.homeClassTitleTv).text() == "初一语文班课" }
        home.click(R.id.homeGotoClassBg)
        assertEquals("课程未到开始时间，还不能进行上课哦~", toast())
        // Waits 500 ms to show that no activity starts after the refusal.
        idleFor(500)
        assertNull(started())
    }
}
