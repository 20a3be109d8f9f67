/*
 * Tests keyword search and search history. A search run from the keyboard shows four physics
 * courses and stores the keyword in SpSource. A second SearchLessonsActivity shows that keyword in
 * its history list, and tapping the keyword runs the search again. results waits for the result
 * fragment to have a view and data, then reads each item's name.
 */
package com.dravotec.huixue.home

import android.support.v7.widget.RecyclerView
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.dravotec.huixue.R
import com.dravotec.huixue.lesson.chooselessons.lessonlist.HomeStudyFragment
import com.dravotec.huixue.lesson.chooselessons.search.SearchLessonsActivity
import com.dravotec.huixue.library.data.channel.cache.SpSource
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

internal class SearchLessonsTest : LessonsTestBase() {

    /**
     * The wait covers both the fragment's view and a non-empty adapter, because the results arrive
     * after the server answers.
     */
    private fun results(activity: SearchLessonsActivity): List<String> {
        val list = activity.searchResultFragment as HomeStudyFragment
        waitUntil { list.view != null && list.adapter.data.isNotEmpty() }
        return list.adapter.data.map { it.name }
    }

    @Test
    fun keywordFindsCoursesAndTheHistoryIsKeptAndTappable() {
        signIn()
        var search = Robolectric.buildActivity(SearchLessonsActivity::class.java).setup().get()
        // IME_ACTION_SEARCH makes the field act as if the keyboard's search key was pressed.
        search.findViewById<EditText>(R.id.edt_searchName).apply { setText("物理") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(listOf("初一物理提高班4", "初一物理提高班10", "初一物理提高班16", "初一物理提高班22"), results(search))
        // The history is kept as a JSON array string in SpSource.
        assertEquals("[\"物理\"]", AppKodein.kodein.instance<SpSource>().getSearchItems())

        // A fresh activity has to load the history saved by the first search.
        search = Robolectric.buildActivity(SearchLessonsActivity::class.java).setup().get()
        idleFor(100)
        val history = search.searchHistoryFragment.requireView().findViewById<RecyclerView>(R.id.searchHistoryRv)
        // The first history row must read 物理, and tapping it runs that search again.
        history.row<android.view.View>(0, R.id.searchHistoryTv).apply { assertEquals("物理", text()) }.performClick()
        assertEquals(4, results(search).size)
    }
}
