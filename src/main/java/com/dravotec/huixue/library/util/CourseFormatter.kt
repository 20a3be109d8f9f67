package com.dravotec.huixue.library.util

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.dravotec.huixue.R
import com.dravotec.huixue.library.extensions.bindLessonInfo
import com.dravotec.huixue.library.widget.span.SpanBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Course and lesson texts.
 */
object CourseFormatter {

    private val weekDays = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    /**
     * Dates of a course, e.g. "2020.03.01". A new instance each time (SimpleDateFormat is not
     * thread-safe).
     */
    val dateFormat: SimpleDateFormat
        get() = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())

    /**
     * Times of a session, e.g. "19:30".
     */
    val ts: SimpleDateFormat
        get() = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * The label of a course type: 1001 is a class course, 1002 and 1005 are one-to-one; other
     * codes give "".
     */
    @JvmStatic
    fun goodTypeText(goodType: Int): String = when (goodType) {
        1001 -> "班课"
        1002, 1005 -> "1对1"
        else -> ""
    }

    fun getDetailTypeName(goodType: Int) = goodTypeText(goodType)

    @JvmStatic
    fun setTagText(textView: TextView, tag: String, subject: String, name: String) =
            textView.bindLessonInfo(tag, subject, name)

    /**
     * "周一" … "周日" for the day of [time] (ms).
     */
    fun getDayOfWeek(time: Long): String {
        val calendar = Calendar.getInstance().apply { timeInMillis = time }
        return weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1]
    }

    /**
     * [highlight] in the primary colour followed by [text].
     */
    fun subColor(context: Context, highlight: String, text: String): CharSequence =
            SpanBuilder()
                    .addSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.hx_primary)))
                    .append(highlight)
                    .endSpan()
                    .append(text)
                    .build()

    /**
     * The remaining-lessons line: next session [time], then [remain]/[total].
     */
    fun resContentTxt(context: Context, time: String, remain: String, total: String): String =
            "$time  $remain/$total"
}
