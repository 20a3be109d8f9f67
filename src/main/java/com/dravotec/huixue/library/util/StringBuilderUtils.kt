package com.dravotec.huixue.library.util

object StringBuilderUtils {

    /**
     * A new StringBuilder that starts with [first].
     */
    @JvmStatic
    fun startWith(first: Char): StringBuilder = StringBuilder().append(first)
}
