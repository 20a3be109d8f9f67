/*
 * Takes one loaded page of history lessons: a non-empty page is appended to the list and its size
 * passed to the presenter, while an empty page sets noMoreData and shows the list's end.
 */
package com.dravotec.huixue.learn

import com.dravotec.huixue.library.data.channel.api.entities.respond.Lesson

class LoadHistoryLessonNextCallback(private val presenter: LearnPresenter) : (List<Lesson>) -> Unit {
    override fun invoke(lessons: List<Lesson>) {
        if (lessons.isNotEmpty()) {
            presenter.view.addData(lessons)
            presenter.onPageLoaded(lessons.size)
        } else {
            presenter.noMoreData = true
            presenter.view.showLoadMoreEnd()
        }
    }
}
