/*
 * Loads a month of calendar lessons from LessonDataSource and hands them to the view, which keeps
 * them per month. After each load it redraws the selected day. The constructor sets itself as the
 * view's presenter, so the view can call back into it. Live-parameter requests send their results
 * to separate handler objects, each given this presenter.
 */
package com.dravotec.huixue.lesson.curriculum

import com.dravotec.huixue.library.common.error.extractMessage
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.LessonDataSource
import com.dravotec.huixue.library.extensions.toYearMonth
import com.dravotec.huixue.library.util.DateUtils

import com.dravotec.huixue.library.widget.calendar.YearMonth
import com.dravotec.huixue.library.widget.calendar.YearMonthDay
import com.github.salomonbrys.kodein.instance

class CurriculumPresenter(override val view: CurriculumView,
                          private val dataSource: LessonDataSource =
                              AppKodein.kodein.instance(),
                          private val lessonDataSource: LessonDataSource = AppKodein.kodein.instance()) : CurriculumPresenterContract {

    /**
     * Stays null until it is set; while it is null, month loads and refresh do not redraw a day.
     */
    var selectedDay: YearMonthDay? = null

    init {
        view.presenter = this
    }

    override fun loadMonthLessons(yearMonth: YearMonth, forceRefresh: Boolean) {
        // A month the view already holds is not fetched again unless forceRefresh is set.
        if (view.hasLessonsOfMonth(yearMonth) && !forceRefresh) {
            return
        }
        // The query runs up to the last second of the month's last day.
        val endDate = DateUtils.toDate(DateUtils.lastDayOf(yearMonth))
        // These Date setters work in the device's default time zone.
        endDate.hours = 23
        endDate.minutes = 59
        endDate.seconds = 59
        dataSource.getCalenderLessons(
                DateUtils.toDate(DateUtils.firstDayOf(yearMonth)).time,
                endDate.time
        ).uiSubscribeBy(
                onFinally = {
                    view.finishRefresh()
                    view.dismissProgress()
                },
                onError = { e: Throwable -> view.toast(e.extractMessage()) },
                onNext = {
                    view.addLessonsOfMonth(yearMonth, it)
                    if (selectedDay != null) {
                        // The month's data has just changed, so the selected day's list is rebuilt
                        // from it.
                        loadDayLessons(selectedDay!!)
                    }
                },
                onFail = { view.toast(it.msg) })
    }

    fun loadDayLessons(day: YearMonthDay) {
        // A null result from the view is treated like an empty day and shows the empty view.
        val lessons = view.getLessonsAt(day) ?: listOf()
        if (lessons.isEmpty()) {
            view.showEmptyView()
        } else {
            // The third argument counts lessons already over. For sessions ending at 9:00 and
            // 11:00 with now at 10:00, it is 1.
            view.showLessons(day, lessons, lessons.count { it.currentSessionEndTime < System.currentTimeMillis() })
        }
    }

    /** Reloads the selected day's month from the server. */
    fun refresh() {
        selectedDay?.let { loadMonthLessons(it.toYearMonth(), true) }
    }

    fun getLiveParams(courseId: String, mtgKey: String) {
        // Each handler is built with this presenter, so outcomes can reach it and its view.
        dataSource.getLiveParams(courseId, mtgKey).uiSubscribeBy(
                onError = GetLiveParamsErrorHandler(this),
                onNext = GetLiveParamsSuccessHandler(this),
                onFail = GetLiveParamsFailHandler(this),
                onFinally = GetLiveParamsFinallyHandler(this))
    }

}
