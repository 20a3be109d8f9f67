/*
 * Does the same wiring as SearchLessonsActivity, inside a fragment. It inflates the search layout,
 * puts the pad editor action listener on the search field and shows the history fragment in the
 * frame. Tapping a kept keyword writes it into the field and calls the listener as the IME search
 * action would, so typed and tapped searches take one path.
 */
package com.dravotec.huixue.lesson.chooselessons.search

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.lesson.search.SearchHistoryPadEditorActionListener
import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.common.fragment.showFragment

/** The course search as a fragment, for a pad screen that hosts it. */
class SearchHistoryPadFragment : BaseFragment() {

    /**
     * Starts null and is never set in this class.
     */
    var searchResultFragment: Fragment? = null
    /**
     * Created along with the fragment, so each onActivityCreated shows the same history instance.
     */
    val searchHistoryFragment = SearchHistoryFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.activity_search_lessons, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val editText = requireView().findViewById<EditText>(R.id.edt_searchName)
        val listener = SearchHistoryPadEditorActionListener(this)
        editText.setOnEditorActionListener(listener)
        // Calls the listener directly with a null KeyEvent and IME_ACTION_SEARCH.
        searchHistoryFragment.onItemClick = {
            editText.setText(it)
            listener.onEditorAction(editText, EditorInfo.IME_ACTION_SEARCH, null)
        }
        showFragment(this, searchHistoryFragment, R.id.framelayout_search)
    }
}
