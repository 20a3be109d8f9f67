package com.dravotec.huixue.home.study

import com.dravotec.huixue.library.base.mvp.ListPageView
import com.dravotec.huixue.library.base.mvp.Presenter
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseListInfo

/** One tab's course list, as its presenter sees it. */
interface HomeStudyView : ListPageView<CourseListInfo> {
    /** The list finished (re)loading. */
    fun finishRefresh()
}

/** The list's fragment, which holds its presenter. */
interface BaseView : HomeStudyView {
    var presenter: BasePresenter
}

interface BasePresenter : Presenter {
    override val view: HomeStudyView

    fun refreshCourses()
}
