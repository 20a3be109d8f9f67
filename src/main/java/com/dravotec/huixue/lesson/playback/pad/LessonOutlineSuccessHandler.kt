/*
 * Passes received outline items through presenter.filterEndedItems and hands the filtered list to
 * the view's updateData.
 */
package com.dravotec.huixue.lesson.playback.pad

import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseOutlineItem

import app.playback.pad.PadOutlinePresenterImpl

class LessonOutlineSuccessHandler(private val presenter: PadOutlinePresenterImpl) :
        Function1<List<CourseOutlineItem>, Unit> {

    override fun invoke(data: List<CourseOutlineItem>) {
        presenter.view.updateData(presenter.filterEndedItems(data))
    }
}
