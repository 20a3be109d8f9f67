/*
 * Tests the remaining-lessons screen, reached through fromMine with R.id.lessonPeriodBar. The
 * first test checks the two tab titles and the first one-to-one row's name and count, then taps
 * that row and checks the 35-row plan in LessonHostActivity. The second test removes the server's
 * goodType 1002 courses, so the first tab shows only its empty page, and that page's button starts
 * MainActivity. Each list is read through the list extension, which takes the tab's fragment from
 * fragmentList.
 */
package com.dravotec.huixue.home

import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.dravotec.huixue.R
import com.dravotec.huixue.lesson.host.LessonHostActivity
import com.dravotec.huixue.lesson.remain.RemainLessonsActivity
import com.dravotec.huixue.library.widget.page.HxPage1A1
import kotlinx.android.synthetic.main.fragment_remain_lessons.view.*
import org.junit.Assert.assertEquals
import org.junit.Test

internal class RemainLessonsTest : LessonsTestBase() {

    private fun open(): RemainLessonsActivity = fromMine(R.id.lessonPeriodBar)

    /**
     * The !! on view means this may only be called once the tab's fragment has created its view;
     * before that it throws.
     */
    private fun RemainLessonsActivity.list(tab: Int) = fragmentList[tab].view!!.recyclerView

    @Test
    fun twoTabsWithCountsAndARowOpensItsPlan() {
        signIn()
        val activity = open()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("1对1", "班课"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        val oneToOne = activity.list(0)
        // The adapter fills after the server answers, so rows are read only once all three are in.
        waitUntil { oneToOne.adapter!!.itemCount == 3 }
        // 初一数学1对1: 35 sessions, every other day from 40 days ago: 14 are left
        assertEquals("初一数学1对1", oneToOne.row<View>(0, R.id.lessonNameTv).text().substringAfterLast(" "))
        // substringAfterLast(" ") compares only the last space-separated token, so any label
        // before it does not affect the assertion.
        assertEquals("14节/35", oneToOne.row<View>(0, R.id.lessonInfoTv).text().substringAfterLast(" "))
        // The class-course tab's list is checked only by its count of three rows.
        waitUntil { activity.list(1).adapter!!.itemCount == 3 }

        oneToOne.item(0).performClick()
        val host = nextActivity<LessonHostActivity>()
        val plan = host.findViewById<RecyclerView>(R.id.lessonPlanRv)
        // One plan row per session, so 35 rows for the 35-session course named in the comment
        // above.
        waitUntil { plan.adapter!!.itemCount == 35 }
        assertEquals("Lesson01：初一数学1对1 第1讲", plan.row<View>(0, R.id.lessonNameTv).text())
        assertEquals(View.VISIBLE, plan.row<View>(0, R.id.playbackBtn).visibility)
        // Position 34 is the last of the 35 sessions, and its wait text says it has not started.
        assertEquals("未开始", plan.row<View>(34, R.id.waitTv).text())
    }

    @Test
    fun theEmptyPageLeadsToTheMainScreen() {
        signIn()
        // Removes every course whose goodType is 1002 from the server's data before the screen
        // opens.
        server.array("curriculumCourses").removeAll { it.asJsonObject.get("goodType").asInt == 1002 }
        val list = open().list(0)
        // A single row here is the empty page, which sits inside the row as its first child.
        waitUntil { list.adapter!!.itemCount == 1 }
        ((list.item(0) as ViewGroup).getChildAt(0) as HxPage1A1).button.performClick()
        // started() is expected to give the class name of the activity the button launched.
        assertEquals("com.dravotec.huixue.MainActivity", started())
    }
}
