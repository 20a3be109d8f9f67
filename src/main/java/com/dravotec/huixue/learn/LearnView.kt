package com.dravotec.huixue.learn

import com.dravotec.huixue.library.base.mvp.ListPageView
import com.dravotec.huixue.library.base.mvp.Presenter
import com.dravotec.huixue.library.base.mvp.RefreshView
import com.dravotec.huixue.library.data.channel.api.entities.respond.ClosestSession
import com.dravotec.huixue.library.data.channel.api.entities.respond.Lesson
import com.dravotec.huixue.library.data.channel.api.entities.respond.LiveParams

/** The learn screen: the closest lesson's card and the user's lessons, paged, by subject. */
interface LearnView : ListPageView<Lesson>, RefreshView {
    var presenter: LearnPresenterBase

    fun showClosestSession(session: ClosestSession)

    fun showEmptyClosest()

    /** Enters the live classroom of the closest lesson. */
    fun goLiveCourse(liveParams: LiveParams)
}

interface LearnPresenterBase : Presenter {
    override val view: LearnView

    /** Reloads the lessons from the first page, of one subject when [keyword] is given. */
    fun refreshHistoryLessons(keyword: String?)

    /** Appends the next page of lessons. */
    fun loadHistoryLesson()

    fun getClosestSession()

    fun getLiveParams(id: String, mtgKey: String)
}
