package com.dravotec.huixue.library.extensions

import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import com.dravotec.huixue.R
import com.dravotec.huixue.library.widget.span.SpanBuilder

/**
 * Shows a lesson title: the course-type tag [id] in bold primary colour, then the subject
 * character and the lesson name, separated by spaces; empty parts are left out.
 */
fun TextView.bindLessonInfo(id: String, subject: String, lesson: String) {
    val builder = SpanBuilder()
    if (id.isNotEmpty()) {
        builder.addSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.hx_primary)))
                .addSpan(StyleSpan(Typeface.BOLD))
                .append(id)
                .endSpan()
                .endSpan()
    }
    listOf(subject, lesson).filter { it.isNotEmpty() }.forEach {
        if (builder.content.isNotEmpty()) {
            builder.append(" ")
        }
        builder.append(it)
    }
    text = builder.build()
}

/**
 * A price in fen (1/100 yuan) as yuan: 1990 gives "19.90", 2000 gives "20".
 */
fun Int.formatPriceNumber(): String =
        if (this % 100 == 0) (this / 100).toString() else String.format("%.2f", this / 100.0)

/**
 * A price in fen with the yuan sign, e.g. "¥19.90".
 */
fun Int.formatPrice(): String = showPrice(this)

fun showPrice(price: Int): String = "¥" + price.formatPriceNumber()
