/*
 * Draws a text tab with a default icon and a pressed icon stacked over it, each through its own
 * paint so their alphas can crossfade. The icons are centred horizontally, sit with their bottoms
 * on bottomY and are scaled vertically by offsetFactor. Clicking a tab other than the shared
 * manager's currentView moves the old tab into previousView, makes this tab current and starts the
 * shared animation.
 */
package com.dravotec.huixue.widget.tab

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.support.annotation.DrawableRes
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.dravotec.huixue.R
import com.dravotec.huixue.library.util.DimenUtils

class TabView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    private lateinit var pressedBitmap: Bitmap
    private lateinit var defaultBitmap: Bitmap
    var pressedAlpha: Int = 0
        set(value) {
            // Text colour changes only at the end values 0 and 255; values in between keep the
            // last colour. The paints' alphas are left unchanged here.
            when (value) {
                0 -> setTextColor(unselectedTextColor)
                255 -> setTextColor(selectedTextColor)
            }
            field = value
        }
    /**
     * Lazily created, so it takes pressedAlpha as it stands at first use. Later alpha changes go
     * through setPressedPaintAlpha.
     */
    private val pressedBitmapPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            alpha = pressedAlpha
        }
    }
    private val defaultBitmapPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            alpha = 255 - pressedAlpha
        }
    }
    private val pressedRect = RectF()
    private val defaultRect = RectF()
    private val unselectedTextColor = Color.parseColor("#808080")
    private val selectedTextColor = Color.parseColor("#FF4D28")
    var offsetFactor = 1f
    private val bottomY = DimenUtils.dip(context, 27)
    @JvmField
    var selected = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabView)
        val defaultDrawableResource = typedArray.getResourceId(R.styleable.TabView_tabDefaultIcon, 0)
        val pressedDrawableResource = typedArray.getResourceId(R.styleable.TabView_tabPressedIcon, 0)
        selected = typedArray.getBoolean(R.styleable.TabView_tabSelected, false)

        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        typedArray.recycle()

        // A selected tab registers itself as currentView, so the first click on another tab
        // animates away from it. If several tabs are marked selected, the last one built stays
        // current.
        var initialPressedAlpha = 0
        if (selected) {
            TabAnimatorManager.INSTANCE.currentView = this
            initialPressedAlpha = 255
        }
        pressedAlpha = initialPressedAlpha

        defaultBitmap = BitmapFactory.decodeResource(resources, defaultDrawableResource)
        pressedBitmap = BitmapFactory.decodeResource(resources, pressedDrawableResource)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.run {
            save()
            // Scaling about the horizontal centre at bottomY keeps the icons anchored at the
            // bottom: offsetFactor 0.5 halves their drawn height while their bottom edge stays on
            // bottomY.
            scale(1f, offsetFactor, (measuredWidth.toFloat()) / 2, bottomY)
            drawBitmap(defaultBitmap, null, defaultRect, defaultBitmapPaint)
            drawBitmap(pressedBitmap, null, pressedRect, pressedBitmapPaint)
            restore()
        }
    }

    override fun performClick(): Boolean {
        val clicked = super.performClick()
        if (clicked) {
            val tabAnimatorManager = TabAnimatorManager.INSTANCE
            // Clicking the current tab again does nothing. A set that is still running is ended
            // first, which jumps it to its final values before the views are reassigned and the
            // set restarts.
            if (tabAnimatorManager.currentView != this) {
                if (tabAnimatorManager.animatorSet.isRunning) {
                    tabAnimatorManager.animatorSet.end()
                }
                tabAnimatorManager.previousView = tabAnimatorManager.currentView
                tabAnimatorManager.currentView = this
                tabAnimatorManager.animatorSet.start()
            }

        }
        return clicked
    }

    // The shared manager lets go of a tab whose screen is gone.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        TabAnimatorManager.INSTANCE.run {
            if (currentView == this@TabView) currentView = null
            if (previousView == this@TabView) previousView = null
        }
    }

    /**
     * 1: update pressed rect
     * 2: update default rect
     * 3: update all rects
     */
    fun updateRects(width: Int, height: Int, type: Int) {
        // A zero size means there is no usable measure yet, so the rects keep their old bounds.
        // Height is used only for this check, and other type values do nothing.
        if (width != 0 && height != 0) {
            // Each rect has the bitmap's own pixel size, centred on width / 2 with its bottom at
            // bottomY. For example, width 200, a 48 by 48 icon and bottomY 81 give (76, 33, 124,
            // 81).
            val halfWidth = width / 2
            when (type) {
                1 -> {
                    pressedRect.set((halfWidth.toFloat() - pressedBitmap.width / 2f), (bottomY - pressedBitmap.height), (halfWidth.toFloat() + pressedBitmap.width / 2f), bottomY)
                }
                2 -> {
                    defaultRect.set((halfWidth.toFloat() - defaultBitmap.width / 2f), (bottomY - defaultBitmap.height), (halfWidth.toFloat() + defaultBitmap.width / 2f), bottomY)
                }
                3 -> {
                    pressedRect.set((halfWidth.toFloat() - pressedBitmap.width / 2f), (bottomY - pressedBitmap.height), (halfWidth.toFloat() + pressedBitmap.width / 2f), bottomY)
                    defaultRect.set((halfWidth.toFloat() - defaultBitmap.width / 2f), (bottomY - defaultBitmap.height), (halfWidth.toFloat() + defaultBitmap.width / 2f), bottomY)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Spec sizes are used rather than the measured result, so an UNSPECIFIED spec gives 0 and
        // skips the update.
        updateRects(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec), 3)
    }

    fun setDefaultResource(@DrawableRes resId: Int) {
        val oldBitmap = defaultBitmap
        defaultBitmap = BitmapFactory.decodeResource(resources, resId)
        // Before the first measure, measuredWidth is 0, so the rect waits for onMeasure. The old
        // bitmap is recycled only after the swap, so onDraw never draws it.
        updateRects(measuredWidth, measuredHeight, 2)
        oldBitmap.recycle()
        invalidate()
    }

    fun setDefaultPaintAlpha(alpha: Int) {
        // The first call creates the lazy paint. No redraw is requested here, so the caller must
        // invalidate for the change to show.
        defaultBitmapPaint.alpha = alpha
    }

    fun setPressedResource(@DrawableRes resId: Int) {
        val oldBitmap = pressedBitmap
        pressedBitmap = BitmapFactory.decodeResource(resources, resId)
        updateRects(measuredWidth, measuredHeight, 1)
        oldBitmap.recycle()
        invalidate()
    }

    fun setPressedPaintAlpha(alpha: Int) {
        pressedBitmapPaint.alpha = alpha
    }

}
