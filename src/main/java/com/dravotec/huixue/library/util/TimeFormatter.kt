package com.dravotec.huixue.library.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Formats for lesson plans. Each call returns a new DateFormat, as they are not thread-safe.
 */
object TimeFormatter {

    private val weekDays = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    /**
     * e.g. "03月01日".
     */
    @JvmStatic
    fun dateFormat(): DateFormat = SimpleDateFormat("MM月dd日", Locale.getDefault())

    /**
     * e.g. "19:30".
     */
    @JvmStatic
    fun timeFormat(): DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * "今天" or "明天" for today and tomorrow, otherwise the weekday ("周一" … "周日").
     */
    @JvmStatic
    fun dayLabel(time: Long): String {
        val day = Calendar.getInstance().apply { timeInMillis = time }
        val today = Calendar.getInstance()
        val daysFromToday = dayNumber(day) - dayNumber(today)
        return when (daysFromToday) {
            0L -> "今天"
            1L -> "明天"
            else -> weekDays[day.get(Calendar.DAY_OF_WEEK) - 1]
        }
    }

    /**
     * Days since the epoch in the local time zone.
     */
    private fun dayNumber(calendar: Calendar): Long {
        val offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
        return Math.floorDiv(calendar.timeInMillis + offset, 24L * 60 * 60 * 1000)
    }
}
