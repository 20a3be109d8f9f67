package com.dravotec.huixue.lesson.curriculum

import com.dravotec.huixue.library.data.channel.api.entities.respond.TableLessonInfo
import com.dravotec.huixue.library.permission.PermissionRequest

/** With the classroom's permissions granted, fetches the lesson's live parameters to enter it. */
internal class PermissionCallback(private val fragment: CurriculumFragment, private val item: TableLessonInfo) : PermissionRequest.Callback {
    override fun onGranted() {
        (fragment.presenter as CurriculumPresenter).getLiveParams(item.courseId, item.mtgKey)
    }
}
