package com.dravotec.huixue.lesson.curriculum

import app.client.base.ui.ext.extractMessage
import app.client.study.lesson.curriculum.CurriculumView
import app.client.study.lesson.curriculum.Presenter
import app.client.study.library.data.di.KodeinHolder
import app.client.study.library.data.source.CurriculumDataSource
import app.client.study.library.util.date.DateUtils

import com.dravotec.huixue.library.widget.calendar.YearMonth
import com.dravotec.huixue.library.widget.calendar.YearMonthDay
import com.github.salomonbrys.kodein.instance

class CurriculumPresenter(override val view: CurriculumView,
                          private val dataSource: CurriculumDataSource =
                              KodeinHolder.kodein.instance(),
                          private val lessonDataSource: CurriculumDataSource = KodeinHolder.kodein.instance()) : Presenter {

    private var selectedDay: YearMonthDay? = null

    init {
        view.setPresenter(this)
    }

    override fun getMonthlyLessons(yearMonth: YearMonth, forceRefresh: Boolean) {
        if (view.hasLessonsOfMonth(yearMonth) && !forceRefresh) {
            return
        }
        // The query runs up to the last second of the month's last day.
        val endDate = DateUtils.toDate(DateUtils.lastDayOf(yearMonth))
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
                        showDayLessons(selectedDay!!)
                    }
                },
                onFail = { view.toast(it.msg) })
    }

    fun showDayLessons(day: YearMonthDay) {
        val lessons = view.getLessonsAt(day) ?: listOf()
        if (lessons.isEmpty()) {
            view.showEmptyView()
        } else {
            view.showLessons(day, lessons)
        }
    }

}
