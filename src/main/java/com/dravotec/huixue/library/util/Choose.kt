/*
 * Picks one of two values by a boolean, both in a generic form and in an Int form callable as a
 * static method from Java.
 */
package com.dravotec.huixue.library.util

object Choose {

    /**
     * [whenTrue] if [condition] holds, else [whenFalse].
     */
    @JvmStatic
    fun <T> choose(condition: Boolean, whenTrue: T, whenFalse: T): T = if (condition) whenTrue else whenFalse

    @JvmStatic
    fun pick(condition: Boolean, whenTrue: Int, whenFalse: Int): Int = choose(condition, whenTrue, whenFalse)
}
