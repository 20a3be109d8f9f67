/*
 * Draws a password-strength meter inside a pill-shaped outline the size of the view. For each
 * level it adds a colored dot at the left and one, two or three bar segments, and STRONG also adds
 * a dot at the right end. onMeasure derives all geometry from the measured size, setStrength
 * stores the level and invalidates, and onDraw reads both. The three level colors and the outline
 * color come from fixed resources.
 */
package com.dravotec.huixue.library.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View

import com.dravotec.huixue.library.widget.PasswordStrength.EMPTY
import com.dravotec.huixue.library.widget.PasswordStrength.MIDDLE
import com.dravotec.huixue.library.widget.PasswordStrength.STRONG
import com.dravotec.huixue.library.widget.PasswordStrength.WEAK
import com.dravotec.huixue.library.extensions.dip
import com.dravotec.huixue.library.extensions.dipFloat
import com.app.common.library.R

class PasswordStrengthView @JvmOverloads constructor(context: Context,
                           attrs: AttributeSet? = null,
                           defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var viewWidth = 0
    private var viewHeight = 0
    private var segmentWidth = 0f
    private var barHeight = 0f
    private val borderPaint = Paint().apply {
        isDither = true
        isAntiAlias = true
    }
    private val fillPaint = Paint().apply {
        isDither = true
        isAntiAlias = true
    }
    private var strength: PasswordStrength = EMPTY
    private var weakColor: Int = ContextCompat.getColor(context, R.color.r25)
    private var middleColor: Int = ContextCompat.getColor(context, R.color.y15)
    private var strongColor: Int = ContextCompat.getColor(context, R.color.g03)
    private var cornerRadius: Float = context.dip(1).toFloat()
    /**
     * Placeholder until onMeasure sets it to half the height.
     */
    private var dotRadius: Float = 10f
    private var spacing: Float = context.dipFloat(0.5f)
    private val bounds = RectF()
    /**
     * A single rectangle is reused for every segment, so onDraw creates no new objects.
     */
    private val segmentRect by lazy { RectF() }

    init {
        borderPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = context.dipFloat(0.5f)
            color = ContextCompat.getColor(context, R.color.c06)
        }
        fillPaint.style = Paint.Style.FILL
    }

    fun setStrength(strengthMode: PasswordStrength) {
        strength = strengthMode
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A corner radius of half the height makes both ends of the outline fully round.
        canvas.drawRoundRect(bounds, dotRadius, dotRadius, borderPaint)
        when (strength) {
            WEAK -> {
                fillPaint.color = weakColor
                // The dot sits at the left end's center and is inset by twice the spacing from the
                // outline.
                canvas.drawCircle(dotRadius, dotRadius, dotRadius - spacing * 2, fillPaint)
                // The first segment starts at the dot's center, so the dot covers its left edge,
                // and ends at segmentWidth.
                segmentRect.set(dotRadius, spacing * 2, segmentWidth, spacing * 2 + barHeight)
                canvas.drawRoundRect(segmentRect, cornerRadius, cornerRadius, fillPaint)
            }
            MIDDLE -> {
                fillPaint.color = middleColor
                canvas.drawCircle(dotRadius, dotRadius, dotRadius - spacing * 2, fillPaint)
                segmentRect.set(dotRadius, spacing * 2, segmentWidth, spacing * 2 + barHeight)
                canvas.drawRoundRect(segmentRect, cornerRadius, cornerRadius, fillPaint)
                // The second segment follows the first after a gap of one spacing.
                segmentRect.set(
                        segmentWidth + spacing,
                        spacing * 2,
                        segmentWidth * 2 + spacing,
                        spacing * 2 + barHeight)
                canvas.drawRoundRect(segmentRect, cornerRadius, cornerRadius, fillPaint)
            }
            STRONG -> {
                fillPaint.color = strongColor
                canvas.drawCircle(dotRadius, dotRadius, dotRadius - spacing * 2, fillPaint)
                segmentRect.set(dotRadius, spacing * 2, segmentWidth, spacing * 2 + barHeight)
                canvas.drawRoundRect(segmentRect, cornerRadius, cornerRadius, fillPaint)
                segmentRect.set(
                        segmentWidth + spacing,
                        spacing * 2,
                        segmentWidth * 2 + spacing,
                        spacing * 2 + barHeight)
                canvas.drawRoundRect(segmentRect, cornerRadius, cornerRadius, fillPaint)
                // The third segment ends at the right end's center, where STRONG's second dot
                // covers it.
                segmentRect.set(
                        segmentWidth * 2 + spacing * 2,
                        spacing * 2,
                        viewWidth - dotRadius,
                        spacing * 2 + barHeight)
                canvas.drawRoundRect(segmentRect, cornerRadius, cornerRadius, fillPaint)
                canvas.drawCircle(
                        viewWidth.toFloat() - dotRadius,
                        viewHeight - dotRadius,
                        dotRadius - spacing * 2,
                        fillPaint)
            }
            // EMPTY draws the outline only.
            EMPTY -> {
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = measuredWidth
        viewHeight = measuredHeight
        dotRadius = viewHeight / 2f
        bounds.set(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        // For width 300 and height 20 with spacing 1px, segmentWidth is 99.33, dotRadius is 10,
        // and bars span y 2 to 18. The segments run 10 to 99.33, 100.33 to 199.67, and 200.67 to
        // 290.
        segmentWidth = (viewWidth.toFloat() - 2 * spacing) / 3
        barHeight = viewHeight - spacing * 4
    }
}
