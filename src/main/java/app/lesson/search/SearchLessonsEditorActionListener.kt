/*
 * Handles the keyboard's search action in the lesson search activity. It clears focus from the
 * search box, runs the query in a HomeStudyFragment, adds non-blank text to the history and hides
 * the keyboard last. The result fragment is created on the first search, stored on the activity
 * and refreshed on later ones.
 */
package app.lesson.search

import android.support.v4.app.Fragment
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.dravotec.huixue.library.extensions.hideKeyboard
import com.dravotec.huixue.library.common.fragment.showFragment
import com.dravotec.huixue.R
import com.dravotec.huixue.lesson.chooselessons.lessonlist.HomeStudyFragment
import com.dravotec.huixue.lesson.chooselessons.search.SearchLessonsActivity

/**
 * 按下搜索键监听
 */
class SearchLessonsEditorActionListener(val activity: SearchLessonsActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?,
                                actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ////停止EditText焦点，禁止光标闪烁
            activity.run { findViewById<EditText>(R.id.edt_searchName) }.clearFocus()

            // The stored fragment must be a HomeStudyFragment. The query is read from the TextView
            // that fired the action.
            if(activity.searchResultFragment != null){
                (activity.searchResultFragment as HomeStudyFragment).refreshFromSearch(v!!.text.toString())
            }else{
                activity.searchResultFragment = HomeStudyFragment.newInstanceWithSearch(0,v!!.text.toString())
            }
            showFragment(activity, activity.searchResultFragment as Fragment, R.id.framelayout_search)

            val searchNameEdit = activity.run { findViewById<EditText>(R.id.edt_searchName) }

            val searchText = searchNameEdit.text.toString()
            // Blank or whitespace-only queries still run but are not added to the history.
            if (searchText.trim().isNotEmpty()) {
                activity.searchHistoryFragment.addItems(searchText)
            }
            hideKeyboard(activity)
        }
        // false leaves the action reported as not consumed, even when a search ran.
        return false
    }
}
