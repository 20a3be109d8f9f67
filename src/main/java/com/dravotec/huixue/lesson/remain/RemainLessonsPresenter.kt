package com.dravotec.huixue.lesson.remain

import app.base.core.lesson.contract.LessonsPresenter
import app.base.core.lesson.contract.LessonsView
import app.base.core.library.data.inject.KodeinHolder
import app.base.core.library.data.source.LessonDataSource
import app.mvp.core.BaseView
import com.github.salomonbrys.kodein.instance

class RemainLessonsPresenter(private val view: LessonsView, private val lessonDataSource: LessonDataSource = KodeinHolder.value.instance()): LessonsPresenter {

    override fun getView(): BaseView = view

    fun refresh() {
        view.showRefresh()
        lessonDataSource.getCourseList(-1, 10).uiSubscribeBy(
                onFinally = { view.finishRefresh() },
                onFail = { data -> view.toast(data.msg) },
                onNext = { data -> view.updateData(data) }
        )
    }
}
