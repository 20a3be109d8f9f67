/*
 * Contracts for the curriculum tab. The view is a refreshable screen and also a store of lessons
 * by day, filled one month at a time through addLessonsOfMonth. hasLessonsOfMonth tells a caller
 * whether a month is already stored. The presenter loads a month on request, and forceRefresh asks
 * it to load again.
 */
package com.dravotec.huixue.lesson.curriculum

import com.dravotec.huixue.library.base.mvp.Presenter
import com.dravotec.huixue.library.base.mvp.RefreshView
import com.dravotec.huixue.library.data.channel.api.entities.respond.LiveParams
import com.dravotec.huixue.library.data.channel.api.entities.respond.TableLessonInfo
import com.dravotec.huixue.library.widget.calendar.YearMonth
import com.dravotec.huixue.library.widget.calendar.YearMonthDay

/** The lessons of the months loaded so far, by day. */
interface LessonCalendar {
    fun getLessonsAt(yearMonthDay: YearMonthDay): List<TableLessonInfo>?
    fun hasLessonsOfMonth(yearMonth: YearMonth): Boolean
    /**
     * Takes a whole month's lessons keyed by day, for the month given as the first argument.
     */
    fun addLessonsOfMonth(yearMonth: YearMonth, dailyLessons: Map<YearMonthDay, List<TableLessonInfo>>)
}

/** The curriculum tab: a month calendar and the selected day's lessons. */
interface CurriculumView : RefreshView, LessonCalendar {
    var presenter: CurriculumPresenterContract
    fun showEmptyView()
    /**
     * finishedLessons is a count shown together with the day's list.
     */
    fun showLessons(date: YearMonthDay, lessons: List<TableLessonInfo>, finishedLessons: Int)
    fun goLiveCourse(liveParams: LiveParams)
    fun needChangePassword()
    fun gotoToday()
}

interface CurriculumPresenterContract : Presenter {
    override val view: CurriculumView
    fun loadMonthLessons(yearMonth: YearMonth, forceRefresh: Boolean)
}
