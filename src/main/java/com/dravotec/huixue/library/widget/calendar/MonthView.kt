/*
 * Draws one month of day tiles as a grid and reports which day a tap lands on. setMonthData
 * supplies the days, sizes, drawer and listener, then sets ready, which gates both onDraw and the
 * click block. onDraw walks rows and columns and passes each day with its left and top pixel
 * position and its grid indices to the drawer. onTouchEvent stores the touch point and clears
 * clickPending once vertical drag reaches 50. The onClick block then maps that point to a row and
 * column, checks that it lies within tileRadius of the tile's grid point, and calls the listener
 * and redraws.
 */
package com.dravotec.huixue.library.widget.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.dravotec.huixue.library.extensions.onClick

class MonthView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    /**
     * Set only by setMonthData; until then the lateinit fields are unassigned, so onDraw and the
     * click block do nothing.
     */
    private var ready = false

    // 是否可点击，超过点击区域判定为不可点击
    private var clickPending = false

    // 下来时的Y轴坐标
    private var downY = 0.0f

    /**
     * Holds the down point, then is overwritten on ACTION_UP, so the hit test uses where the
     * finger lifted.
     */
    private var downX = 0.0f

    lateinit var yearMonth: YearMonth

    lateinit var dayTileSize: DayTileSize

    lateinit var dayTileDrawer: DayTileDrawer

    lateinit var dayArrays: Array<Array<YearMonthDay>>

    lateinit var onClickDayListener: OnDayClickListener

    private var rowCount = 0
    private var columnCount = 0

    init {
        onClick {
            if (ready && clickPending) {
                // Row and column are the touch coordinates divided by tile size, e.g. downX 250
                // with tileWidth 100 gives column 2.
                val clickRow = (downY / dayTileSize.tileHeight).toInt()
                val clickColumn = (downX / dayTileSize.tileWidth).toInt()
                var clickDay: YearMonthDay? = null
                // 在有效数据的区域内
                if (clickColumn in 0 until columnCount && clickRow in 0 until rowCount) {
                    // Offsets are measured from gridX/gridY plus whole tiles; the test below is a
                    // square of half-width tileRadius, not a circle.
                    val clickDayCenterX = dayTileSize.gridX() + clickColumn * dayTileSize.tileWidth
                    val clickDayCenterY = dayTileSize.gridY() + clickRow * dayTileSize.tileHeight
                    val postClickDayCenterX = downX - clickDayCenterX
                    val postClickDayCenterY = downY - clickDayCenterY
                    // 是否可点击
                    val clickable = Math.abs(postClickDayCenterX) < dayTileSize.tileRadius && Math.abs(postClickDayCenterY) < dayTileSize.tileRadius
                    // 点击到有效点
                    if (clickable) {
                        val clickDayArray = dayArrays[clickRow]
                        clickDay = clickDayArray[clickColumn]
                    }
                }
                // Only a hit inside a tile's square calls the listener and redraws; taps between
                // tiles do nothing.
                if (clickDay != null) {
                    onClickDayListener.onClickDay(yearMonth, clickDay)
                    invalidate()
                }
            }
        }
    }

    fun setMonthData(yearMonth: YearMonth,
                     dayArrays: Array<Array<YearMonthDay>>,
                     dayTileSize: DayTileSize,
                     dayTileDrawer: DayTileDrawer,
                     onClickDayListener: OnDayClickListener) {
        this.yearMonth = yearMonth
        this.dayArrays = dayArrays
        this.dayTileSize = dayTileSize
        this.dayTileDrawer = dayTileDrawer
        this.onClickDayListener = onClickDayListener
        // Columns come from the first row, so dayArrays needs at least one row and every row is
        // assumed to be that long.
        rowCount = dayArrays.size
        columnCount = dayArrays[0].size
        // Set last, after every lateinit field is assigned.
        ready = true
    }

    override fun onDraw(canvas: Canvas) {
        if (!ready) {
            return
        }
        // Each row restarts at firstX; left and top advance by one tile per step.
        var top = dayTileSize.firstY
        for (row in 0 until rowCount) {
            var left = dayTileSize.firstX
            for (column in 0 until columnCount) {
                val day = dayArrays[row][column]
                dayTileDrawer.draw(canvas, day, yearMonth, left, top, column, row, dayTileSize)
                left += dayTileSize.tileWidth
            }
            top += dayTileSize.tileHeight
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Multi-touch is not consumed and skips the super call, so no click fires for it.
        if (event.pointerCount > 1) {
            return false
        } else {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    clickPending = true
                }
                MotionEvent.ACTION_UP -> {
                    downX = event.x
                    downY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    if (clickPending) {
                        val offsetY = Math.abs(event.y - downY)
                        // Only vertical drift counts; horizontal movement never cancels the click.
                        if (offsetY >= 50) {
                            // 滑动过多，不再判定为点击
                            clickPending = false
                        }
                    }
                }
            }
            // Needed so View's own click handling fires on ACTION_UP and runs the onClick block.
            return super.onTouchEvent(event)
        }
    }
}
