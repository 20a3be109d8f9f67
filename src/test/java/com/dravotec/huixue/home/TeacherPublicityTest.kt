/*
 * Tests the tutor-publicity screen opened from the lessons tab. The grid first holds four tutors
 * in two columns. Tapping the footer at position 5 fills the adapter with 20 items at once.
 * Scrolling to position 21 then loads the next page, which brings the count to 25.
 */
package com.dravotec.huixue.home

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.dravotec.huixue.R
import com.dravotec.huixue.home.teacherPublicity.TeacherPublicityActivity
import com.dravotec.huixue.home.teacherPublicity.TeacherPublicityFragment
import org.junit.Assert.assertEquals
import org.junit.Test

internal class TeacherPublicityTest : LessonsTestBase() {

    @Test
    fun fourTutorsThenMoreThenPages() {
        signIn()
        lessonsTab().requireView().findViewById<View>(R.id.teacherPubTv).performClick()
        val activity = nextActivity<TeacherPublicityActivity>()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<TeacherPublicityFragment>().single()
        // The first load is asynchronous and brings exactly four tutors.
        waitUntil { fragment.adapter.data.size == 4 }
        val grid = fragment.requireView().findViewById<RecyclerView>(R.id.teacherPublicityRv)
        // Two spans means two tutors per grid row.
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals("家教01", grid.row<View>(1, R.id.teacherName).text())
        assertEquals("T0001", grid.row<View>(1, R.id.identity).text())

        // "more" shows the whole first page, then the list pages on
        grid.row<View>(5, R.id.btnFooter).performClick()
        // No wait is needed here: the 20 items are in the adapter as soon as the click returns.
        assertEquals(20, fragment.adapter.data.size)
        // A load-more view count of 1 means the list has its paging footer before the scroll.
        waitUntil { fragment.adapter.loadMoreViewCount == 1 }
        grid.show(21)
        // Reaching position 21 triggers the next page, so the count goes from 20 to 25.
        waitUntil { fragment.adapter.data.size == 25 }
    }
}
