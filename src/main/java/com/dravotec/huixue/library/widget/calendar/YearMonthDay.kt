/*
 * Serializable year, month and date value with data-class equality.
 */
package com.dravotec.huixue.library.widget.calendar

import java.io.Serializable

data class YearMonthDay(val year: Int, val month: Int, val date: Int) : Serializable
