package com.dravotec.huixue.lesson.chooselessons.lessonlist

import com.dravotec.huixue.library.base.mvp.ListPageView
import com.dravotec.huixue.library.base.mvp.Presenter
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseListInfo

/** One course list: a tab of the lessons tab, or the results of a search. */
interface HomeStudyView : ListPageView<CourseListInfo> {
    var presenter: HomePresenter

    /** The list finished (re)loading. */
    fun finishRefresh()
}

interface HomePresenter : Presenter
