package com.allalix.calendar

import android.content.Context
import android.graphics.Paint
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import java.util.Calendar

/*
 * The pieces CalendarView uses. The calendar's month and day are the library calendar's own
 * classes, so CurriculumPresenter (library types) and CurriculumFragment (these names) share them.
 */
typealias YearMonth = com.dravotec.huixue.library.widget.calendar.YearMonth
typealias YearMonthDay = com.dravotec.huixue.library.widget.calendar.YearMonthDay

/** A number of months between two months. */
class MonthDistance(val amount: Int) {
    val value: Int get() = amount
}

/** Month arithmetic on 1-based months; weeks start on Sunday. */
object CalendarUtils {

    private fun calendarOf(day: YearMonthDay): Calendar =
            Calendar.getInstance().apply { clear(); set(day.year, day.month - 1, day.date) }

    private fun dayOf(calendar: Calendar) = YearMonthDay(calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))

    fun millisOf(day: YearMonthDay) = calendarOf(day).timeInMillis

    fun today(): YearMonthDay = dayOf(System.currentTimeMillis())

    fun currentMonth(): YearMonth = monthOfDay(today())

    fun dayOf(millis: Long): YearMonthDay = dayOf(Calendar.getInstance().apply { timeInMillis = millis })

    fun monthOf(millis: Long): YearMonth = monthOfDay(dayOf(millis))

    fun monthOfDay(day: YearMonthDay) = YearMonth(day.year, day.month)

    /** How many months [month] lies after [from]. */
    fun monthDistance(month: YearMonth, from: YearMonth) =
            MonthDistance(month.year * 12 + month.month - (from.year * 12 + from.month))

    fun monthOffset(months: Int) = months

    fun monthAt(base: YearMonth, offset: Int): YearMonth {
        val index = base.year * 12 + base.month - 1 + offset
        return YearMonth(index.floorDiv(12), index.mod(12) + 1)
    }

    fun firstDayOf(month: YearMonth) = YearMonthDay(month.year, month.month, 1)

    fun lastDayOf(month: YearMonth) = YearMonthDay(month.year, month.month, daysCountInMonth(month))

    fun daysCountInMonth(month: YearMonth) =
            calendarOf(firstDayOf(month)).getActualMaximum(Calendar.DAY_OF_MONTH)

    /** The cells before the 1st in its week row. */
    fun leadingBlanks(month: YearMonth) = calendarOf(firstDayOf(month)).get(Calendar.DAY_OF_WEEK) - 1

    fun weekRows(month: YearMonth) = (leadingBlanks(month) + daysCountInMonth(month) + 6) / 7

    fun dayOffset(days: Int) = days

    fun shiftDay(day: YearMonthDay, offset: Int): YearMonthDay =
            dayOf(calendarOf(day).apply { add(Calendar.DAY_OF_MONTH, offset) })
}

/** Sizes of one day's tile, in px: its width, its height, and the day number's circle. */
class DayTileSize(val tileWidth: Float, val tileSize: Float, val dayNumSize: Float)

/** Paints and state every month page draws with. */
class CalendarStyle(context: Context) {
    private fun textPaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    var selectedBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    val otherDayPaint = textPaint()
    val weekendDayPaint = textPaint()
    val weekdayPaint = textPaint()
    val todayPaint = textPaint()
    val selectedDayPaint = textPaint()
    val extraInfoPaint = textPaint()
    val selectedExtraInfoPaint = textPaint()
    var extraInfoMargin = 6 * context.resources.displayMetrics.density
    var today: YearMonthDay = CalendarUtils.today()
    var selectedDay: YearMonthDay? = null
    /** A text under each day (the lesson count), per month. */
    val monthInfos = HashMap<YearMonth, Map<YearMonthDay, String>>()
}

/** What a month page tells its calendar. */
interface TileListener {
    fun onClickDay(yearMonth: YearMonth, day: YearMonthDay) {}
}

/** Runs [block] once, at the first layout that gives [view] a width. */
class GlobalLayoutCallback(private val view: View, private val block: () -> Unit) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.width > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            block()
        }
    }
}

/** The month pager; while the calendar shows a single row it does not page by swiping. */
class MonthViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private var pagingEnabled = true

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) = pagingEnabled && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent) = pagingEnabled && super.onTouchEvent(ev)
}
