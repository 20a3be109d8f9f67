package com.dravotec.huixue.lesson.playback.pad

import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseOutlineItem

import app.playback.pad.PadOutlinePresenterImpl as PadPlaybackDetailPresenter

class LessonOutlineSuccessHandler(private val presenter: PadPlaybackDetailPresenter) :
        Function1<List<CourseOutlineItem>, Unit> {

    /**
     * Only the items kept by filterEndedItems reach the view. An empty result still replaces the
     * data.
     */
    override fun invoke(data: List<CourseOutlineItem>) {
        presenter.view.updateData(presenter.filterEndedItems(data))
    }
}
