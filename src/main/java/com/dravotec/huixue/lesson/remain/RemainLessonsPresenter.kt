/*
 * Loads the course list for goodType from LessonDataSource and hands it to the view. The refresh
 * indicator is shown first and finished in onFinally, after either success or failure.
 */
package com.dravotec.huixue.lesson.remain

import com.dravotec.huixue.library.base.mvp.MvpView
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.LessonDataSource
import com.github.salomonbrys.kodein.instance

/**
 * The data source defaults to the AppKodein instance but can be passed in instead.
 */
class RemainLessonsPresenter(private val view: LessonsView, private val goodType: Int = -1, private val lessonDataSource: LessonDataSource = AppKodein.kodein.instance()): LessonsPresenter {

    override fun getView(): MvpView = view

    fun refresh() {
        view.showRefresh()
        // Failures only toast result.msg, so the list keeps its previous data.
        lessonDataSource.getCourseList(goodType, 10).uiSubscribeBy(
                onFinally = { view.finishRefresh() },
                onFail = { result -> view.toast(result.msg) },
                onNext = { data -> view.updateData(data) }
        )
    }
}
