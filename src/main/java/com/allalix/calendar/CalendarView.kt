/*
 * Shows a month calendar as a ViewPager of 73 month pages around the current month, with a month
 * header, previous and next buttons and an optional control that animates the pager between all
 * week rows and one row. Until the global layout callback runs, setters only record values; that
 * callback sizes the tiles, installs MonthPagerAdapter and shows the recorded month. Every page
 * draws its day grid from buildDays with the shared CalendarStyle, so selection, today and extra
 * info change on the style and appear when pages are invalidated. Swipes and button taps reach
 * onPageSelected, which refreshes the header and height and moves the selection into the new
 * month.
 */
package com.allalix.calendar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Paint
import android.support.constraint.ConstraintLayout
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.util.Log
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.library.extensions.color
import com.dravotec.huixue.library.extensions.dp
import com.dravotec.huixue.library.extensions.dip
import com.dravotec.huixue.library.extensions.roundToPx

import kotlinx.android.synthetic.main.view_calendar.view.*

class CalendarView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // measured up values
    private lateinit var dayTileSize: DayTileSize
    // Set only by the layout callback; before that, setCurrentDate, setCanExpend and setInitExpend
    // only record state, and dayTileSize is not yet assigned.
    private var isLaidOut = false
    // Pixel height of all week rows of the month last passed to updateMonth; the expand animation
    // uses it as its tall end.
    private var fullHeight = 0
    var onClickNextListener: (() -> Unit)? = null
    var onClickPrevListener: (() -> Unit)? = null
    var onPageStateChangeListener: ((Int) -> Unit)? = null
    private var preIconRes = R.drawable.cour_icon_left
    private var nextIconRes = R.drawable.cour_icon_right

    // styling
    private val style = CalendarStyle(context)

    // While canExpend is set and this is false, updateMonth gives the pager one tile row of
    // height; while true, it gives all rows. The animator flips it only when an animation ends.
    private var collapsed = true

    // data
    private var selectedDay: YearMonthDay? = null
    private var currentMonth: YearMonth = CalendarUtils.currentMonth()
    private var currentDay: YearMonthDay = CalendarUtils.today()
    // 2 * centerOffset + 1: 36 months before the current month, the current month, and 36 after.
    private val pageCount: Int = 73
    private val centerOffset: Int = 36
    private val baseMonth: YearMonth
    // Holds up to 20 month grids; buildDays returns the cached array itself, so every caller of
    // the same month shares one grid.
    private val monthCache = LruCache<YearMonth, Array<Array<YearMonthDay>>>(20)

    // Called from updateMonth on every call, so one navigation can report the same month more than
    // once.
    var onMonthChanged: (YearMonth) -> Unit = {  }
    // Called by selectDay only when the new date differs from the selection held in style.
    var onSelectedDayChanged: (YearMonthDay) -> Unit = {  }

    // view
    fun getMonthView(position: Int): MonthView? {
        // Pages are found by the tag instantiateItem gives them; null when that page is not
        // currently attached to the pager.
        return monthViewPager?.findViewWithTag<MonthView>(monthViewTag(position))
    }

    private var canExpend = false

    private val tileListener = object : TileListener {
        // A tap goes through setCurrentDate, so tapping a leading or trailing day of a
        // neighbouring month also moves the pager to that month.
        override fun onClickDay(yearMonth: YearMonth, day: YearMonthDay) = setCurrentDate(CalendarUtils.millisOf(day))
    }

    fun setCurrentDate(millis: Long) {
        //还未初始化
        if (!isLaidOut) {
            // Kept for the layout callback, which builds the first page from these values.
            currentMonth = CalendarUtils.monthOf(millis)
            currentDay = CalendarUtils.dayOf(millis)
            return
        }
        val date = CalendarUtils.dayOf(millis)
        val month = CalendarUtils.monthOf(millis)
        updateMonth(month, buildDays(month))
        selectDay(date)
        // selectedDay is assigned before currentItem changes, so the onPageSelected this may
        // trigger keeps the same day of the month.
        selectedDay = date
        // Page index equals the month's distance from baseMonth, the inverse of the mapping
        // instantiateItem uses.
        monthViewPager.currentItem = CalendarUtils.monthDistance(CalendarUtils.monthOfDay(date), baseMonth).amount
        (0 until monthViewPager.childCount)
                .map { monthViewPager.getChildAt(it).postInvalidateDelayed(60) }
    }

    fun setExtraInfoMargin(margin: Int) {
        // Stored on the shared style; pages show it on their next draw.
        style.extraInfoMargin = context.dp(margin)
    }

    fun setSelectBgPaint(res: Int) {
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = context.color(res)
        paint.isAntiAlias = true
        // Replaces the paint whose colour init read from the selected_bg_color attribute.
        style.selectedBgPaint = paint
    }

    fun setToday() {
        val date = CalendarUtils.today()
        // dayTileSize and the adapter must already be set: the lateinit read in updateMonth and
        // the animator would throw otherwise.
        style.today = date
        selectedDay = date
        selectDay(date)
        monthViewPager.currentItem = CalendarUtils.monthDistance(CalendarUtils.monthOfDay(date), baseMonth).amount
        (0 until monthViewPager.childCount)
                .map { monthViewPager.getChildAt(it).postInvalidateDelayed(60) }
        // Only has an effect when the pager is at one row (collapsed false); it then animates to
        // full height and re-enables paging.
        toggleExpend(true)
    }

    inner class MonthPagerAdapter : PagerAdapter() {
        override fun getCount(): Int = pageCount

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Position 0 is baseMonth, so position 36 is the month that was current at
            // construction.
            val month = CalendarUtils.monthAt(baseMonth, CalendarUtils.monthOffset(position))
            val grid = buildDays(month)
            val monthView = MonthView(context, null, 0)
            monthView.bind(month, grid, dayTileSize, style, tileListener)
            // The tag lets getMonthView and setDayInfos find this page later by position.
            monthView.tag = monthViewTag(position)
            container.addView(monthView)
            return monthView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            Log.e("destroyItem", "remove = $position")
            container.removeView(obj as View)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_calendar, this, true)
        val a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView)
        // Each attribute falls back to a colour or dimension resource when the XML does not set
        // it.
        style.selectedBgPaint.color = a.getColor(R.styleable.CalendarView_selected_bg_color,
                context.color(R.color.c12))
        style.otherDayPaint.color = a.getColor(R.styleable.CalendarView_other_day_textColor,
                context.color(R.color.c21))
        style.otherDayPaint.textSize = a.getDimension(R.styleable.CalendarView_other_day_textSize,
                resources.getDimension(R.dimen.T08))
        style.weekendDayPaint.color = a.getColor(R.styleable.CalendarView_weekend_day_textColor,
                context.color(R.color.c21))
        style.weekendDayPaint.textSize = a.getDimension(R.styleable.CalendarView_weekend_day_textSize,
                resources.getDimension(R.dimen.T08))
        style.weekdayPaint.color = a.getColor(R.styleable.CalendarView_weekday_day_textColor,
                context.color(R.color.c21))
        style.weekdayPaint.textSize = a.getDimension(R.styleable.CalendarView_weekday_day_textSize,
                resources.getDimension(R.dimen.T08))
        style.todayPaint.color = a.getColor(R.styleable.CalendarView_today_textColor,
                context.color(R.color.r25))
        style.todayPaint.textSize = a.getDimension(R.styleable.CalendarView_today_textSize,
                resources.getDimension(R.dimen.T08))
        style.selectedDayPaint.color = a.getColor(R.styleable.CalendarView_selected_day_textColor,
                context.color(R.color.c01))
        style.selectedDayPaint.textSize = a.getDimension(R.styleable.CalendarView_selected_day_textSize,
                resources.getDimension(R.dimen.T08))
        style.extraInfoPaint.color = a.getColor(R.styleable.CalendarView_extra_info_textColor,
                context.color(R.color.r25))
        style.extraInfoPaint.textSize = a.getDimension(R.styleable.CalendarView_extra_info_textSize,
                resources.getDimension(R.dimen.T01))
        style.selectedExtraInfoPaint.color = a.getColor(R.styleable.CalendarView_selected_extra_info_textColor,
                context.color(R.color.c01))
        style.selectedExtraInfoPaint.textSize = a.getDimension(R.styleable.CalendarView_selected_extra_info_textSize,
                resources.getDimension(R.dimen.T01))
        style.extraInfoMargin = a.getDimension(R.styleable.CalendarView_extra_info_margin,
                context.dp(6))
        canExpend = a.getBoolean(R.styleable.CalendarView_can_expend, false)
        preIconRes = a.getResourceId(R.styleable.CalendarView_pre_drawable, R.drawable.cour_icon_left)
        nextIconRes = a.getResourceId(R.styleable.CalendarView_next_drawable, R.drawable.cour_icon_right)
        // The typed array must be recycled only after every attribute above has been read.
        a.recycle()
        expendGroup.visibility = if (canExpend) View.VISIBLE else View.GONE

        previousMonthIv.setImageResource(preIconRes)
        nextMonthIv.setImageResource(nextIconRes)

        previousMonthIv.onClick {
            // The ViewPager keeps the index within 0 to 72, so at the ends the page stays put but
            // the listener below is still called.
            monthViewPager.currentItem = monthViewPager.currentItem - 1
            onClickPrevListener?.invoke()
        }

        nextMonthIv.onClick {
            monthViewPager.currentItem = monthViewPager.currentItem + 1
            onClickNextListener?.invoke()
        }
        expendBg.onClick {
            toggleExpend(!collapsed)
        }

        monthViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(pageState: Int) {
                Log.e("onPageChangeListener", "onPageScrollStateChanged + state = $pageState")
                // Pages are redrawn once the scroll settles so they reflect the selection
                // onPageSelected moved onto the shared style.
                if (pageState == ViewPager.SCROLL_STATE_IDLE) {
                    (0 until monthViewPager.childCount)
                            .map { monthViewPager.getChildAt(it).postInvalidateDelayed(60) }
                }
                onPageStateChangeListener?.invoke(pageState)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                Log.e("onPageChangeListener", "onPageSelected + position = $position")
                // If the selected page is not attached yet, neither the header nor the selection
                // changes.
                getMonthView(position)?.let {
                    updateMonth(it.yearMonth, it.dayArrays)
                    val yearMonth = it.yearMonth
                    // selectedDay itself is not changed here, so after moving from a 31st into a
                    // 30-day month (day 30 is shown) and on into a 31-day month, day 31 is shown
                    // again. It is null only before the layout callback assigns it; the page's
                    // first day is used then.
                    val date = (selectedDay)?.let {
                        // 防止溢出
                        val maxDay = CalendarUtils.lastDayOf(yearMonth)
                        if (it.date > maxDay.date) {
                            maxDay
                        } else {
                            YearMonthDay(yearMonth.year, yearMonth.month, it.date)
                        }
                    } ?: run {
                        CalendarUtils.firstDayOf(yearMonth)
                    }
                    selectDay(date)
                }
            }
        })
        // the first page lies centerOffset months before the current month
        val thisMonth = CalendarUtils.currentMonth()
        // Works with 1-based months. For month 3 of year Y: Y*12+3-36 = (Y-3)*12+3, giving year
        // Y-3, month 3.
        val monthsFromOrigin = thisMonth.year * 12 + thisMonth.month - centerOffset
        var newYear = monthsFromOrigin / 12
        var newMonth = monthsFromOrigin - newYear * 12
        // A remainder of 0 means December of the previous year. For month 12 of year Y: Y*12+12-36
        // = (Y-2)*12, so year Y-2, month 0 becomes year Y-3, month 12.
        if (newMonth == 0) {
            newYear--
            newMonth = 12
        }
        baseMonth = YearMonth(newYear, newMonth)
        viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutCallback(this) {
            isLaidOut = true
            val totalWidth = width
            // Each of 7 columns takes a seventh of the measured width; row height is the fixed
            // tileSize, which updateMonth and the animator multiply by the row count.
            dayTileSize = DayTileSize(
                    tileWidth = totalWidth / 7f,
                    tileSize = dp(50),
                    dayNumSize = dp(22))

            val dayArrays = buildDays(currentMonth)
            monthViewPager.adapter = MonthPagerAdapter()
            // Setting the item right after the adapter may fire onPageSelected while selectedDay
            // is still null; the selectDay and assignment below then set the recorded day.
            monthViewPager.currentItem = CalendarUtils.monthDistance(currentMonth, baseMonth).amount

            updateMonth(currentMonth, dayArrays)
            selectDay(currentDay)

            selectedDay = currentDay
        })

        if (context.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            // Outside portrait, the month header is given a fixed width of 300 dip.
            yearMonthTv.layoutParams = yearMonthTv.layoutParams?.apply {
                width = context.dip(300)
            }
        }
    }

    val currentYearMonth: YearMonth
        get() = CalendarUtils.currentMonth()

    fun buildDays(month: YearMonth): Array<Array<YearMonthDay>> {
        return monthCache[month] ?: run {
            val numberOfRows = CalendarUtils.weekRows(month)
            val grid = Array(numberOfRows) { Array(7) { YearMonthDay(0, 0, 0) } }
            // Cell counter: negative for the leading days before the 1st, 0 for the 1st. With 2
            // leading blanks in a 30-day month, cell 0 holds -2, cell 2 holds 0 (day 1), and cell
            // 31 holds 29 (day 30).
            var plusOrMinusDayNum = -CalendarUtils.leadingBlanks(month)
            for (row in 0 until numberOfRows) {
                for (idxInRow in 0 until 7) {
                    val day = grid[row]
                    day[idxInRow] = if (plusOrMinusDayNum in 0 until
                            CalendarUtils.daysCountInMonth(month)) {
                        YearMonthDay(month.year, month.month, plusOrMinusDayNum + 1)
                    } else {
                        if (plusOrMinusDayNum < 0) { // before this month
                            // Leading cells are shifted from the month's first day by the offset
                            // built from the negative counter, e.g. -2 for cell 0.
                            val dayOffset = CalendarUtils.dayOffset(plusOrMinusDayNum)
                            val startOfMonth = CalendarUtils.firstDayOf(month)
                            CalendarUtils.shiftDay(startOfMonth, dayOffset)
                        } else { //after the month
                            // Trailing cells count from 1 past the last day: in a 30-day month,
                            // counter 30 gives dayOffset(1) from day 30.
                            val dayOffset = CalendarUtils.dayOffset(plusOrMinusDayNum -
                                    CalendarUtils.daysCountInMonth(month) + 1)
                            val endOfMonth = CalendarUtils.lastDayOf(month)
                            CalendarUtils.shiftDay(endOfMonth, dayOffset)
                        }
                    }
                    plusOrMinusDayNum++
                }
            }
            monthCache.put(month, grid)
            grid
        }
    }

    fun selectDay(date: YearMonthDay) {
        if (style.selectedDay != date) {
            onSelectedDayChanged(date)
        }
        style.selectedDay = date

    }

    fun updateMonth(month: YearMonth, dayArrays: Array<Array<YearMonthDay>>) {
        val weekRows = dayArrays.size
        // Pixel height for every week row of this month, which the expand animation also uses.
        // With a tileSize of 150 px and 6 rows, this is 900.
        fullHeight = (dayTileSize.tileSize * weekRows).roundToPx()
        val targetHeight = if (canExpend && !collapsed) {
            dayTileSize.tileSize.roundToPx()
        } else {
            fullHeight
        }

        // The height is applied by replacing the layout params, which are reassigned so the change
        // takes effect.
        monthViewPager.layoutParams = monthViewPager.layoutParams?.apply {
            height = targetHeight
        }
        yearMonthTv.text = "${month.year}年${month.month}月"
        onMonthChanged(month)
    }

    fun setDayInfos(month: YearMonth, infos: Map<YearMonthDay, String>) {
        // Stored on the shared style, so a page created later for this month also gets the infos.
        style.monthInfos.put(month, infos)
        val distance = CalendarUtils.monthDistance(month, baseMonth).amount
        // Only an attached page is redrawn.
        getMonthView(distance)?.postInvalidate()
    }

    fun toggleExpend(expend: Boolean) {
        // Nothing happens when collapsed already equals expend: toggleExpend(true) acts only from
        // one row, toggleExpend(false) only from full height. canExpend is not checked here.
        if (collapsed == expend) {
            return
        }
        // Paging and the previous/next buttons are available only while all rows are shown.
        monthViewPager.setPagingEnabled(expend)
        preNextGroup.visibility = if (expend) View.VISIBLE else View.GONE
        expendAnimator.start()
    }

    // Created on first use, after layout, since it reads dayTileSize.
    private val expendAnimator: ValueAnimator by lazy {
        ValueAnimator.ofInt(0, 100).apply {
            duration = 300
            addUpdateListener{
                val progress = (it.animatedValue as Int) / 100f
                val shrinkHeight = dayTileSize.tileSize.roundToPx()
                // Moves linearly between one row and full height. With fullHeight 900 and a 150 px
                // row, progress 0.5 gives 900 - 0.5 * 750 = 525 when shrinking, 525 when growing.
                val finalHeight: Float = if (collapsed) {
                    fullHeight - (progress * (fullHeight - shrinkHeight))
                } else {
                    shrinkHeight + (progress * (fullHeight - shrinkHeight))
                }
                monthViewPager.layoutParams = monthViewPager.layoutParams?.apply { height = finalHeight.toInt() }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Flipping only at the end keeps the update listener's direction fixed for the
                    // whole run.
                    collapsed = !collapsed
                    expendTv?.also {
                        if (collapsed) {
                            it.text = "收起"
                            it.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0)
                        } else {
                            it.text = "展开"
                            it.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0)
                        }
                    }
                }
            })
        }
    }
    fun monthViewTag(position: Int) = "MonthViewTag_$position"

    fun setCanExpend(can: Boolean) {
        // Only possible before the layout callback has run.
        if (isLaidOut) {
            return
        }
        canExpend = can
        expendGroup.visibility = if (can) View.VISIBLE else View.GONE
    }

    fun setInitExpend(expend: Boolean) {
        if (isLaidOut) {
            return
        }
        // setCanExpend or the can_expend attribute must be applied first.
        if (!canExpend) {
            return
        }
        // collapsed starts true, so only setInitExpend(false) can pass here. It makes the first
        // updateMonth use a one-row height.
        if (collapsed == expend) {
            return
        }
        collapsed = expend
        expendTv.also {
            it.text = "展开"
            it.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0)
        }
        // Matches the state toggleExpend(false) leaves behind: no paging and no previous/next
        // buttons while one row is shown.
        monthViewPager.setPagingEnabled(false)
        preNextGroup.visibility = View.GONE
    }
}
