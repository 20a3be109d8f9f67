package com.dravotec.huixue.library.widget.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.text.style.ReplacementSpan

/**
 * Draws the spanned text as a tag: a [width] x [height] px background from [backgroundRes],
 * vertically centred on the line, with the text centred in it in [textPaint]. [textPadding] px
 * of space follow the tag.
 */
class TagSpan(private val context: Context, private val width: Int, private val height: Int) : ReplacementSpan() {

    @JvmField
    var textPadding: Int = 0

    @JvmField
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    @JvmField
    var backgroundRes: Int = 0

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            paint.getFontMetricsInt(fm)
        }
        return width + textPadding
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int,
                      x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val left = x.toInt()
        val tagTop = top + (bottom - top - height) / 2
        if (backgroundRes != 0) {
            ContextCompat.getDrawable(context, backgroundRes)?.let {
                it.setBounds(left, tagTop, left + width, tagTop + height)
                it.draw(canvas)
            }
        }
        val label = text?.subSequence(start, end)?.toString() ?: return
        val metrics = textPaint.fontMetrics
        val baseline = tagTop + height / 2f - (metrics.ascent + metrics.descent) / 2f
        canvas.drawText(label, x + (width - textPaint.measureText(label)) / 2f, baseline, textPaint)
    }
}
