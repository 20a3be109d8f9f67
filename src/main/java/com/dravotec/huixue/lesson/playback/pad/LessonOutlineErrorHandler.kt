/*
 * Handles a failed course outline result by showing its message as a toast on the presenter's
 * view; the result's data is not read.
 */
package com.dravotec.huixue.lesson.playback.pad

import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseOutlineItem
import com.dravotec.huixue.library.data.net.core.HxResult

import app.playback.pad.PadOutlinePresenterImpl

class LessonOutlineErrorHandler(private val presenter: PadOutlinePresenterImpl) :
        Function1<HxResult<List<CourseOutlineItem>>, Unit> {

    override fun invoke(result: HxResult<List<CourseOutlineItem>>) {
        presenter.view.toast(result.msg)
    }
}
