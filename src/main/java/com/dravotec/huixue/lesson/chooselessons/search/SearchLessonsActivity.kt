/*
 * Builds the search screen. The editor action listener runs searches, and the history fragment
 * fills the frame. A tapped keyword is written into the field and sent through the same listener
 * as the IME search key.
 */
package com.dravotec.huixue.lesson.chooselessons.search

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.lesson.search.SearchLessonsEditorActionListener
import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseActivity
import com.dravotec.huixue.library.common.fragment.showFragment

/** Searches the courses on sale by keyword; the history of keywords shows until a search is made. */
class SearchLessonsActivity : BaseActivity() {

    var searchResultFragment: Fragment? = null
    /**
     * lateinit: it may be read only after onCreate has run.
     */
    lateinit var searchHistoryFragment: SearchHistoryFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_lessons)
        val editText = findViewById<EditText>(R.id.edt_searchName)
        val listener = SearchLessonsEditorActionListener(this)
        editText.setOnEditorActionListener(listener)
        searchHistoryFragment = SearchHistoryFragment()
        // Calls the listener directly with a null KeyEvent and IME_ACTION_SEARCH.
        searchHistoryFragment.onItemClick = {
            editText.setText(it)
            listener.onEditorAction(editText, EditorInfo.IME_ACTION_SEARCH, null)
        }
        showFragment(this, searchHistoryFragment, R.id.framelayout_search)
    }
}
