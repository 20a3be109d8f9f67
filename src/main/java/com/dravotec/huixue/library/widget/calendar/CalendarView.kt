/*
 * A month-paging calendar widget: a ViewPager of 73 pages, each a MonthView for baseMonth moved
 * forward by the page index. Each month's day grid is built once and kept in a small LRU cache,
 * and the pages share one CalendarState that holds the selected day, today and per-month day
 * infos. The adapter is only attached in the first global layout callback, because tile width
 * depends on the view's measured width; until then setCurrentDate only records the month and day.
 * Page changes, arrow clicks and the public setters all end in setSelectedDay and updateMonthView,
 * which fire onSelectedDayChanged and onMonthChanged.
 */
package com.dravotec.huixue.library.widget.calendar

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.util.LruCache
import android.view.View
import android.view.ViewGroup

import com.dravotec.huixue.library.util.ViewUtils
import com.dravotec.huixue.library.extensions.dp
import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.R
import com.dravotec.huixue.library.util.DeviceUtils
import com.allalix.calendar.GlobalLayoutCallback
import com.dravotec.huixue.library.extensions.dip
import com.dravotec.huixue.library.extensions.px
import kotlinx.android.synthetic.main.view_calendar.view.*
import org.jetbrains.anko.forEachChild
import org.jetbrains.anko.support.v4.onPageChangeListener

class CalendarView : ConstraintLayout {

    /**
     * Page index and month are linked by monthDiff(month, baseMonth), so valid months run from
     * baseMonth to 72 months after it.
     */
    private val pageCount = 73
    private val monthOffset = 36
    private val baseMonth: YearMonth
    /**
     * Holds up to 20 month grids keyed by YearMonth, so lookups rely on YearMonth equality.
     */
    private val monthCache = LruCache<YearMonth, Array<Array<YearMonthDay>>>(20)

    private val state: CalendarState
    private val tileRenderer: TileRenderer

    /**
     * Assigned in the layout callback and read by updateMonthView and the adapter, so both must
     * run after the first layout.
     */
    private lateinit var dayTileSize: DayTileSize

    /**
     * Its day-of-month is carried over to the newly shown month when the page changes.
     */
    private var lastSelectedDay: YearMonthDay? = null

    private var currentMonth = CalendarUtils.currentYearMonth()
    private var today = CalendarUtils.today()
    private var laidOut = false

    var onMonthChanged: (YearMonth) -> Unit = {}
    var onSelectedDayChanged: (YearMonthDay) -> Unit = {}

    var onClickNextListener: (()->Unit)? = null
    var onClickPrevListener: (()->Unit)? = null
    var onPageStateChangeListener: ((Int)->Unit)? = null

    init {
        ViewUtils.inflate(this, R.layout.view_calendar, true)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {

        previousMonthIv.onClick {
            monthViewPager.currentItem = monthViewPager.currentItem - 1
            onClickPrevListener?.invoke()
        }

        nextMonthIv.onClick {
            monthViewPager.currentItem = monthViewPager.currentItem + 1
            onClickNextListener?.invoke()
        }

        monthViewPager.onPageChangeListener {
            onPageSelected { position ->
                val monthView = getMonthView(position) ?: return@onPageSelected
                updateMonthView(monthView.yearMonth, monthView.dayArrays)
                val yearMonth = monthView.yearMonth
                val lastSelectedDay = lastSelectedDay

                val firstSelectedDay: YearMonthDay
                if (lastSelectedDay != null) {
                    val lastDay = CalendarUtils.lastDayOf(yearMonth)
                    // If the 31st was selected and the new month has 30 days, 31 > 30 and the 30th
                    // is selected instead.
                    firstSelectedDay = if (lastSelectedDay.date <= lastDay.date) YearMonthDay(yearMonth.year, yearMonth.month, lastSelectedDay.date) else lastDay
                } else {
                    firstSelectedDay = CalendarUtils.firstDayOf(yearMonth)
                }

                setSelectedDay(firstSelectedDay)
            }

            onPageScrollStateChanged { state ->
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    monthViewPager.forEachChild {
                        it.postInvalidateDelayed(60L)
                    }
                }

                onPageStateChangeListener?.invoke(state)
            }
        }

        val currentYearMonth = CalendarUtils.currentYearMonth()
        baseMonth = CalendarUtils.minusMonths(currentYearMonth, CalendarUtils.monthOffset(monthOffset))

        viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutCallback(this, {
            laidOut = true
            // One week spans the full width, so each tile is width / 7 wide.
            dayTileSize = DayTileSize(width / 7f, dp(50), dp(22))

            val monthDays = getMonthDays(currentMonth)
            monthViewPager.adapter = MonthPagerAdapter()
            monthViewPager.currentItem = CalendarUtils.monthDiff(currentMonth, baseMonth).value

            updateMonthView(currentMonth , monthDays)
            setSelectedDay(today)
            // Recorded after selection so that the first page change keeps today's day-of-month.
            lastSelectedDay = today

        }))

        state = CalendarState(context)
        tileRenderer = object : TileRenderer() {}

        if (!DeviceUtils.isTablet(context)) {
            yearMonthTv.layoutParams = yearMonthTv.layoutParams?.apply { width = context.dip(300) }
        }
    }

    private fun getMonthDays(month: YearMonth): Array<Array<YearMonthDay>>{
        // Cells hold dayNum values starting at minus the leading-day count. With 3 leading cells,
        // they get -3, -2 and -1, which are filled from the previous month via firstDay and
        // dayOffset, and the fourth cell becomes day 1.
        return monthCache[month] ?: run {
            // Cells before the first and after the last day of the month show days of the neighbouring months
            val yearMonthDays = Array(CalendarUtils.weekRowCount(month)) { Array(7) { YearMonthDay(0, 0, 0)} }
            var dayNum = -CalendarUtils.leadingDayCount(month)
            for (week in yearMonthDays) {
                for (d in week.indices) {
                    week[d] = when {
                        dayNum < 0 -> {

                            val firstDay = CalendarUtils.firstDayOf(month)
                            val dayOffset = CalendarUtils.dayOffset(dayNum)

                            CalendarUtils.addDays(firstDay, dayOffset)
                        }
                        // In a 30-day month, dayNum 30 gives dayOffset(30 - 30 + 1), which is one
                        // day past the last day.
                        CalendarUtils.daysInMonth(month) <= dayNum -> {
                            val lastDay = CalendarUtils.lastDayOf(month)
                            val dayOffset = CalendarUtils.dayOffset(dayNum -  CalendarUtils.daysInMonth(month)+1)

                            CalendarUtils.addDays(lastDay, dayOffset)
                        }
                        else -> {
                            YearMonthDay(month.year, month.month, dayNum + 1)
                        }
                    }
                    dayNum++
                }
            }
            // Later calls for the same month return this array instance, so callers must not
            // modify it.
            monthCache.put(month, yearMonthDays)

            return@run yearMonthDays
        }
    }


    private fun getMonthView(position: Int): MonthView? {
        return monthViewPager?.findViewWithTag<MonthView?>(getMonthViewTag(position))
    }


    /**
     * instantiateItem sets the same tag on each page, which is how getMonthView finds it.
     */
    private fun getMonthViewTag(position: Int): String? {
        return "MonthViewTag_${position}"
    }


    fun setCurrentDate(date: Long) {

        // Before layout there is no adapter or tile size, so the date is only stored and then
        // applied by the layout callback.
        if (!laidOut) {
            currentMonth = CalendarUtils.yearMonthOf(date)
            today = CalendarUtils.dayOf(date)
            return
        }

        val currentDay = CalendarUtils.dayOf(date)
        // This local shadows the field, so the field currentMonth is left unchanged after layout.
        val currentMonth = CalendarUtils.yearMonthOf(date)
        updateMonthView(currentMonth, getMonthDays(currentMonth))
        setSelectedDay(currentDay)
        lastSelectedDay = currentDay

        monthViewPager.currentItem = CalendarUtils.monthDiff(CalendarUtils.yearMonthOf(currentDay), baseMonth).value
        monthViewPager.forEachChild {
            it.postInvalidateDelayed(60L)
        }

    }


    /**
     * Returns the calendar's current month, not the month of the page being shown.
     */
    fun getCurrentYearMonth(): YearMonth {
        return CalendarUtils.currentYearMonth()
    }


    /**
     * Changing currentItem to a different page also triggers onPageSelected, which reselects
     * today's day-of-month in that month.
     */
    fun resetToToday() {
        val today = CalendarUtils.today()
        state.today = today
        lastSelectedDay = today
        setSelectedDay(today)
        monthViewPager.currentItem = CalendarUtils.monthDiff(CalendarUtils.yearMonthOf(today), baseMonth).value

        monthViewPager.forEachChild {
            it.postInvalidateDelayed(60L)
        }

    }


    private fun setSelectedDay(selectedDay: YearMonthDay) {
        // The callback fires only for a day that differs from the stored one, by equality, so
        // repeated selection of the same day is silent.
        if (state.selectedDay != selectedDay) {
            onSelectedDayChanged(selectedDay)
        }
        state.selectedDay = selectedDay
    }


    private fun updateMonthView(month: YearMonth, days: Array<Array<YearMonthDay>>){

        monthViewPager.layoutParams = monthViewPager.layoutParams?.apply {
            // The pager height follows the number of week rows, so a 5-row month and a 6-row month
            // differ by one rowHeight.
            height = (days.size * dayTileSize.rowHeight).px
        }

        yearMonthTv.text = "${month.year}年${month.month}月"

        onMonthChanged.invoke(month)
    }


    fun setDayInfos(yearMonth: YearMonth, infos: Map<YearMonthDay, String?>) {
        // The infos replace any earlier map for that month, and only an instantiated page is
        // redrawn; other pages read the map when they are created.
        state.dayInfos[yearMonth] = infos
        getMonthView(CalendarUtils.monthDiff(yearMonth, baseMonth).value)?.postInvalidate()
    }


    inner class MonthPagerAdapter : PagerAdapter() {

        override fun getCount(): Int = pageCount

        /**
         * Each page object is its MonthView itself, so identity is view equality.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            // For example, position 36 maps to baseMonth plus monthOffset(36).
            val setDate = CalendarUtils.addMonths(baseMonth, CalendarUtils.monthOffset(position))
            val monthDays = getMonthDays(setDate)

            val monthPageView = MonthView(context, null, 0)
            monthPageView.setMonthData(setDate, monthDays, dayTileSize, state, tileRenderer)
            monthPageView.tag = getMonthViewTag(position)

            container.addView(monthPageView)
            return monthPageView
        }

    }





}
