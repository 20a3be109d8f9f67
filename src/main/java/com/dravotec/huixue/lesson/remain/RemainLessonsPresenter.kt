package com.dravotec.huixue.lesson.remain

import com.dravotec.huixue.library.base.mvp.MvpView as BaseView
import com.dravotec.huixue.library.data.kodein.AppKodein as KodeinHolder
import com.dravotec.huixue.library.data.repositories.LessonDataSource
import com.github.salomonbrys.kodein.instance

class RemainLessonsPresenter(private val view: LessonsView, private val goodType: Int = -1, private val lessonDataSource: LessonDataSource = KodeinHolder.kodein.instance()): LessonsPresenter {

    override fun getView(): BaseView = view

    fun refresh() {
        view.showRefresh()
        lessonDataSource.getCourseList(goodType, 10).uiSubscribeBy(
                onFinally = { view.finishRefresh() },
                onFail = { data -> view.toast(data.msg) },
                onNext = { data -> view.updateData(data) }
        )
    }
}
