/*
 * Tests the curriculum calendar against the server's timetable. marks reads the calendar's private
 * style field by reflection and keeps only the days with a non-empty label. expectedMarks asks the
 * server for the same month and turns each day's session count into a label such as "3节". The test
 * then expands and collapses the rows, moves to the next and previous month, taps a marked day,
 * calls changeDate, and uses the today button, checking the selected day and the month title after
 * each step.
 */
package com.dravotec.huixue.lesson.curriculum

import com.allalix.calendar.CalendarStyle
import com.allalix.calendar.CalendarUtils
import com.allalix.calendar.YearMonth
import com.allalix.calendar.YearMonthDay
import kotlinx.android.synthetic.main.fragment_curriculum_huixue.*
import kotlinx.android.synthetic.main.view_calendar.view.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

internal class CalendarTest : CurriculumTestBase() {

    private fun marks(month: YearMonth): Map<YearMonthDay, String> {
        // style is private, so it is read by reflection; a renamed field would break this helper.
        val style = calendar.javaClass.getDeclaredField("style").apply { isAccessible = true }.get(calendar) as CalendarStyle
        return style.monthInfos[month].orEmpty().filterValues { it.isNotEmpty() }
    }

    /**
     * The range runs from the month's first day to one millisecond before the next month's first
     * day, so the last day is fully included. A day with three sessions maps to "3节".
     */
    private fun expectedMarks(month: YearMonth) = serverTimetable(
            CalendarUtils.millisOf(CalendarUtils.firstDayOf(month)),
            CalendarUtils.millisOf(CalendarUtils.shiftDay(CalendarUtils.lastDayOf(month), 1)) - 1
    ).mapValues { "${it.value.size}节" }

    @Test
    fun calendarPagesMonthsMarksLessonDaysAndSelectsDays() {
        signIn()
        openCurriculum()
        val thisMonth = CalendarUtils.currentMonth()
        val nextMonth = CalendarUtils.monthAt(thisMonth, 1)
        // Checking for marks first keeps the next assertion from passing on two empty maps.
        assertTrue(marks(thisMonth).isNotEmpty())
        assertEquals(expectedMarks(thisMonth), marks(thisMonth))
        assertEquals(CalendarUtils.today(), selectedDay())

        // the calendar starts on one row; expanding shows every week of the month, collapsing one again
        val oneRow = calendar.monthViewPager.layoutParams.height
        // expendBg toggles between one row and the whole month; the idle lets the height change
        // finish.
        calendar.expendBg.performClick()
        idleFor(500)
        // For example, a month that spans five weeks gives five times the one-row height.
        assertEquals(oneRow * CalendarUtils.weekRows(thisMonth), calendar.monthViewPager.layoutParams.height)

        // the next-month button pages on and that month's lessons are loaded and marked
        calendar.nextMonthIv.performClick()
        // The marks can be compared only once the fragment has loaded that month's lessons.
        waitUntil { fragment.hasLessonsOfMonth(nextMonth) }
        assertEquals("${nextMonth.year}年${nextMonth.month}月", calendar.yearMonthTv.text.toString())
        assertEquals(expectedMarks(nextMonth), marks(nextMonth))

        // tapping a day with lessons selects it and lists its lessons
        val day = marks(nextMonth).keys.first()
        tapDay(day)
        assertEquals(day, selectedDay())
        // The day list must hold as many lessons as that day's mark counts.
        assertEquals(expectedMarks(nextMonth)[day], "${shownLessons().size}节")

        idleFor(600)
        calendar.previousMonthIv.performClick()
        idleFor(100)
        assertEquals("${thisMonth.year}年${thisMonth.month}月", calendar.yearMonthTv.text.toString())

        // changeDate moves to any day; the today button comes back to today
        val later = CalendarUtils.shiftDay(CalendarUtils.today(), 40)
        // changeDate takes epoch millis, so the day 40 days ahead is converted first.
        fragment.changeDate(CalendarUtils.millisOf(later))
        idleFor(100)
        assertEquals(later, selectedDay())
        // gotoToday must return both the selection and the shown month to today's.
        fragment.gotoToday.performClick()
        idleFor(500)
        assertEquals(CalendarUtils.today(), selectedDay())
        assertEquals("${thisMonth.year}年${thisMonth.month}月", calendar.yearMonthTv.text.toString())

        calendar.expendBg.performClick()
        idleFor(500)
        // A second tap on expendBg brings the height back to one row.
        assertEquals(oneRow, calendar.monthViewPager.layoutParams.height)
    }
}
