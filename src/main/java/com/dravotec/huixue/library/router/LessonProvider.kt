/*
 * A route-registered service that opens a lesson's replay or a cloud-class playback from a
 * fragment, given the course id and the meeting key.
 */
package com.dravotec.huixue.library.router

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.dravotec.huixue.library.base.mvp.BaseFragment

/** Opens a finished lesson's replay (route /hx_lesson/lessonProvider). */
interface LessonProvider : IProvider {
    fun openLesson(fragment: BaseFragment, context: Context, courseId: String, mtgKey: String)
    fun enterCloudClassPlayback(fragment: BaseFragment, context: Context, courseId: String, mtgKey: String)
}
