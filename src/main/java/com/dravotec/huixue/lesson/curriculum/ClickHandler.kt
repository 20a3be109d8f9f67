/*
 * Routes clicks from two of the fragment's views by a mode fixed at construction. Mode 0 opens
 * lesson history for a logged-in user and the phone login route otherwise, and mode 1 moves the
 * fragment's calendar to today.
 */
package com.dravotec.huixue.lesson.curriculum

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.dravotec.huixue.lesson.historylessons.HistoryLessonActivity
import kotlinx.android.synthetic.main.fragment_curriculum_huixue.*

internal class ClickHandler(private val mode: Int, private val fragment : CurriculumFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The clicked view is ignored, and any mode other than 0 or 1 throws NullPointerException.
        when(mode){
            0 ->{
                if(fragment.userInfoCache.isLoggedIn()){
                    val intent = Intent(fragment.context, HistoryLessonActivity::class.java)
                    fragment.startActivity(intent)
                }else{
                    ARouter.getInstance().build("/hx_user/phoneUserActivity").navigation()

                }
            }
            1 ->{
                fragment.calendarView.setToday()
            }
            else ->{
                throw NullPointerException()
            }
        }
    }
}
