package com.dravotec.huixue.library.util

import com.dravotec.huixue.library.widget.calendar.YearMonth
import com.dravotec.huixue.library.widget.calendar.YearMonthDay
import java.util.Calendar
import java.util.Date

/** Calendar days (months 1 to 12) as dates. */
object DateUtils {
    /** The start of [day], local time. */
    fun toDate(day: YearMonthDay): Date = Calendar.getInstance().apply { clear(); set(day.year, day.month - 1, day.date) }.time

    fun firstDayOf(month: YearMonth) = YearMonthDay(month.year, month.month, 1)

    fun lastDayOf(month: YearMonth) = YearMonthDay(month.year, month.month,
            Calendar.getInstance().apply { clear(); set(month.year, month.month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH))
}
