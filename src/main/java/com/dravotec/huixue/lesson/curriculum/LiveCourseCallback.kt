package com.dravotec.huixue.lesson.curriculum

import com.dravotec.huixue.library.router.CloudClassListener
import org.jetbrains.anko.runOnUiThread

/**
 * Both callbacks switch to the UI thread before touching toast and progress; a fragment that is
 * no longer attached is left alone.
 */
internal class LiveCourseCallback(private val fragment: CurriculumFragment) : CloudClassListener {
    override fun onSuccess() {
        fragment.context?.runOnUiThread {
            fragment.toast("进入课堂成功！")
            fragment.dismissProgress()
        }
    }

    override fun onFailure(code: Int, msg: String) {
        fragment.context?.runOnUiThread {
            fragment.toast(msg)
            fragment.dismissProgress()
        }
    }
}
