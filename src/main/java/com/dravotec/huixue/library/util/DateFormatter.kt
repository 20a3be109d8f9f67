package com.dravotec.huixue.library.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {

    /**
     * [date] in the SimpleDateFormat [pattern], e.g. "yyyy-MM-dd HH:mm".
     */
    @JvmStatic
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    fun getTeacherAtFormat(date: Date, pattern: String) = format(date, pattern)

    /**
     * A play position in ms as "mm:ss", or "H:mm:ss" from one hour on.
     */
    @JvmStatic
    fun formatTime(ms: Int): String = clock(ms / 1000L)

    /**
     * A duration in seconds as "mm:ss", or "H:mm:ss" from one hour on.
     */
    @JvmStatic
    fun formatDuration(seconds: Long): String = clock(seconds)

    private fun clock(totalSeconds: Long): String {
        val seconds = maxOf(totalSeconds, 0L)
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val rest = seconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, rest)
        }
    }
}
