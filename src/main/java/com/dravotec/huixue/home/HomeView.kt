package com.dravotec.huixue.home

import com.dravotec.huixue.library.base.mvp.MvpView
import com.dravotec.huixue.library.base.mvp.Presenter
import com.dravotec.huixue.library.data.channel.api.entities.respond.ClosestSession
import com.dravotec.huixue.library.data.channel.api.entities.respond.LiveParams

/** The lessons tab, as its presenter sees it. */
interface HomeView : MvpView {
    var presenter: Presenter

    /** Enters the live classroom of the next lesson. */
    fun goLiveCourse(liveParams: LiveParams)

    /** Shows the next lesson's card, or hides it when there is none. */
    fun setRecentPendingCourse(closestSession: ClosestSession?)
}
