/*
 * Reads today's date from the device calendar into a YearMonthDay, shifting Calendar's zero-based
 * month to 1–12, and drops the day to give a YearMonth.
 */
package com.dravotec.huixue.library.extensions

import com.dravotec.huixue.library.widget.calendar.YearMonth
import com.dravotec.huixue.library.widget.calendar.YearMonthDay
import java.util.Calendar

/** Today on the device's clock. */
fun today(): YearMonthDay = Calendar.getInstance().run { YearMonthDay(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH)) }

fun YearMonthDay.toYearMonth() = YearMonth(year, month)
