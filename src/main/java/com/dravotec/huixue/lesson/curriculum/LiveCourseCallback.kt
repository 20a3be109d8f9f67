package com.dravotec.huixue.lesson.curriculum

import com.dravotec.huixue.library.router.CloudClassListener
import org.jetbrains.anko.runOnUiThread

/**
 * Both callbacks switch to the UI thread before touching toast and progress. requireContext throws
 * if the fragment is detached.
 */
internal class LiveCourseCallback(private val fragment: CurriculumFragment) : CloudClassListener {
    override fun onSuccess() {
        fragment.requireContext().runOnUiThread {
            fragment.toast("进入课堂成功！")
            fragment.dismissProgress()
        }
    }

    override fun onFailure(code: Int, msg: String) {
        fragment.requireContext().runOnUiThread {
            fragment.toast(msg)
            fragment.dismissProgress()
        }
    }
}
