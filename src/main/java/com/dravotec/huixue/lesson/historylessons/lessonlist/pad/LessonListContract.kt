package com.dravotec.huixue.lesson.historylessons.lessonlist.pad

import com.dravotec.huixue.library.base.mvp.ListPageView
import com.dravotec.huixue.library.base.mvp.MvpPresenter
import com.dravotec.huixue.library.base.mvp.MvpView
import com.dravotec.huixue.library.data.channel.api.entities.respond.Lesson

/** A history list of the user's past lessons, filtered by subject and loaded page by page. */
interface LessonListView : ListPageView<Lesson> {
    var presenter: LessonListPresenter
    fun finishRefresh()
}

interface LessonListPresenter : MvpPresenter {
    override fun getView(): MvpView?
    fun loadHistoryLesson()
    fun refreshHistoryLesson(subject: String?)
}
