package com.dravotec.huixue.home

import com.dravotec.huixue.library.base.mvp.Presenter
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.LessonDataSource
import com.github.salomonbrys.kodein.instance

/** The lessons tab: the grade it shows, the next lesson's card and entering its class. */
class HomePresenter(override val view: HomeView,
                    private val lessonDataSource: LessonDataSource = AppKodein.kodein.instance()) : Presenter {

    val userSp: UserInfoCache = AppKodein.kodein.instance()

    fun getGradeText(): String = UserDomain.currentGrade().text

    /** The first of the user's sessions to come goes to the card. */
    fun getRecentPendingCourse() {
        lessonDataSource.getClosestSession().uiSubscribeBy(
                onError = GetRecentPendingCourseErrorHandler(this),
                onFail = GetRecentPendingCourseResultHandler(this),
                onNext = GetRecentPendingCourseSuccessHandler(this))
    }

    /** Asks for the classroom's parameters; the view enters the class with them. */
    fun getLiveParams(id: String, mtgKey: String) {
        view.showProgress()
        lessonDataSource.getLiveParams(id, mtgKey).uiSubscribeBy(
                onError = GetLiveParamsErrorHandler(this),
                onFail = GetLiveParamsResultHandler(this),
                onNext = GetLiveParamsSuccessHandler(this))
    }
}
