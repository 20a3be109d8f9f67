/*
 * Serializable year and month value; the hand-written equals and hashCode compare the same two
 * fields a data class would, and equals also requires the exact same class.
 */
package com.dravotec.huixue.library.widget.calendar

import java.io.Serializable

data class YearMonth(val year: Int, val month: Int) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as YearMonth

        if (year != other.year) return false
        if (month != other.month) return false

        return true
    }

    override fun hashCode(): Int {
        var result = year
        result = 31 * result + month
        return result
    }
}
