/*
 * Checks the lessons tab's course lists. The first HomeStudyFragment fills 20 rows and then a
 * second page up to 23, while the second tab shows its empty page. A reload without course data
 * shows the failure page, whose retry button reloads the list. Finally, a row opens the course
 * detail with its teacher introduction and a three-item outline.
 */
package com.dravotec.huixue.home

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.dravotec.huixue.R
import com.dravotec.huixue.lesson.chooselessons.lessonlist.HomeStudyFragment
import com.dravotec.huixue.lesson.course.HomeCourseDetailActivity
import com.dravotec.huixue.lesson.course.teacherIntro.TeacherIntroFragment
import kotlinx.android.synthetic.main.fragment_home_study.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

internal class CourseListsTest : LessonsTestBase() {

    @Test
    fun pagesShowsEmptyAndFailedRetriesAndOpensACourse() {
        signIn()
        val home = lessonsTab()
        // The destructuring takes the first two HomeStudyFragment children as the two tabs, in
        // order.
        val (tab101, tab2) = home.childFragmentManager.fragments.filterIsInstance<HomeStudyFragment>()
        waitUntil { tab101.adapter.data.size == 20 }
        // the second tab has no course for the user's grade (初中)
        waitUntil { (tab2.defaultViewDelegate as View).visibility == View.VISIBLE }
        assertEquals(0, tab2.adapter.data.size)

        // load more: the row after the last one asks for the next page
        waitUntil { tab101.adapter.loadMoreViewCount == 1 }
        // Lays the list out at 1080×1920 and brings row 20, the load-more row after 20 courses, on
        // screen, which binds it and asks for the next page.
        tab101.homeStudyRv.show(20)
        waitUntil { tab101.adapter.data.size == 23 }

        // a failed reload shows the failed page; retry loads again
        val courses = server.data.remove("lessons_courses")
        home.refreshCurrentCourseList(true)
        waitUntil { (tab101.defaultViewDelegate as View).visibility == View.VISIBLE }
        server.data.add("lessons_courses", courses)
        val page = tab101.defaultViewDelegate as ViewGroup
        (0 until page.childCount).map { page.getChildAt(it) }.filterIsInstance<Button>().single().performClick()
        waitUntil { tab101.adapter.data.size == 20 }

        // a course opens its page: the course, its teacher's introduction and its outline
        tab101.homeStudyRv.row<View>(0, R.id.item_parent_home).performClick()
        val detail = nextActivity<HomeCourseDetailActivity>()
        val outline = detail.findViewById<RecyclerView>(R.id.courseOutlineRv)
        waitUntil { outline.adapter!!.itemCount == 3 }
        assertTrue(detail.findViewById<View>(R.id.detailTitleTv).text().endsWith("初一语文提高班1"))
        val intro = detail.supportFragmentManager.fragments.filterIsInstance<TeacherIntroFragment>().single()
        assertEquals("张老师", intro.requireView().findViewById<View>(R.id.teacherNameTv).text())
        assertEquals("李助教", intro.requireView().findViewById<View>(R.id.teachAssistantNameTv).text())
        assertEquals("回放有理数", outline.row<View>(0, R.id.outlineTitleTv).text())
        assertEquals("整式", outline.row<View>(1, R.id.outlineTitleTv).text())
    }
}
