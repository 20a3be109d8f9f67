/*
 * Draws one calendar month as a grid of day tiles and turns taps into day clicks. bind must run
 * first: it supplies the week rows, tile sizes, shared CalendarStyle and listener, and until then
 * onMeasure gives zero height, onDraw draws nothing and touches are refused. Each row of dayArrays
 * is one week. Days outside yearMonth are drawn in the other-day paint, never selected and without
 * info text.
 */
package com.allalix.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** One month page of the calendar: a grid of day tiles; a tap on a tile goes to the listener. */
class MonthView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : View(context, attrs, defStyleAttr) {

    lateinit var yearMonth: YearMonth
    lateinit var dayArrays: Array<Array<YearMonthDay>>
    private lateinit var tileSize: DayTileSize
    private lateinit var style: CalendarStyle
    private lateinit var listener: TileListener
    private var downX = 0f
    private var downY = 0f

    fun bind(yearMonth: YearMonth, dayArrays: Array<Array<YearMonthDay>>, tileSize: DayTileSize,
             style: CalendarStyle, listener: TileListener) {
        this.yearMonth = yearMonth
        this.dayArrays = dayArrays
        this.tileSize = tileSize
        this.style = style
        this.listener = listener
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val rows = if (::dayArrays.isInitialized) dayArrays.size else 0
        // Height is rows times the tile height, e.g. 6 rows of 40.5 px round to 243 px;
        // resolveSize then applies the parent's spec.
        val height = if (::tileSize.isInitialized) Math.round(rows * tileSize.tileSize) else 0
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        if (!::dayArrays.isInitialized) return
        val infos = style.monthInfos[yearMonth]
        dayArrays.forEachIndexed { row, week ->
            week.forEachIndexed { column, day ->
                val centerX = (column + 0.5f) * tileSize.tileWidth
                // The day number's circle starts a tenth of a tile below the row's top, and
                // centerY is that circle's middle.
                val centerY = row * tileSize.tileSize + tileSize.dayNumSize / 2 + tileSize.tileSize / 10
                val inMonth = day.year == yearMonth.year && day.month == yearMonth.month
                // Leading or trailing days of another month never show as selected, even when they
                // equal selectedDay.
                val selected = inMonth && day == style.selectedDay
                if (selected) {
                    canvas.drawCircle(centerX, centerY, tileSize.dayNumSize / 2 + 4, style.selectedBgPaint)
                }
                // The order sets priority: another month's day first, then selection, then today,
                // then the weekend columns.
                val paint = when {
                    !inMonth -> style.otherDayPaint
                    selected -> style.selectedDayPaint
                    day == style.today -> style.todayPaint
                    column == 0 || column == 6 -> style.weekendDayPaint
                    else -> style.weekdayPaint
                }
                canvas.drawText(day.date.toString(), centerX, baseline(centerY, paint), paint)
                val info = if (inMonth) infos?.get(day) else null
                if (!info.isNullOrEmpty()) {
                    val infoPaint = if (selected) style.selectedExtraInfoPaint else style.extraInfoPaint
                    val infoY = centerY + tileSize.dayNumSize / 2 + style.extraInfoMargin
                    canvas.drawText(info, centerX, baseline(infoY, infoPaint), infoPaint)
                }
            }
        }
    }

    /**
     * Moves the baseline so the glyphs centre on centerY; ascent is negative, so half of descent
     * plus ascent is the offset from the middle to the baseline.
     */
    private fun baseline(centerY: Float, paint: Paint) = centerY - (paint.descent() + paint.ascent()) / 2

    /** The day under a point of this page, if any. */
    fun dayAt(x: Float, y: Float): YearMonthDay? {
        // Truncation maps a point to its cell; getOrNull gives null for a row or column past the
        // grid.
        val row = (y / tileSize.tileSize).toInt()
        val column = (x / tileSize.tileWidth).toInt()
        return dayArrays.getOrNull(row)?.getOrNull(column)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!::dayArrays.isInitialized) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                // a tap, not a swipe: the finger stayed within the tile it went down on
                val day = dayAt(event.x, event.y)
                if (day != null && day == dayAt(downX, downY)) {
                    listener.onClickDay(yearMonth, day)
                    invalidate()
                }
            }
        }
        // Consuming every event keeps the ACTION_UP coming to this view after its ACTION_DOWN.
        return true
    }
}
