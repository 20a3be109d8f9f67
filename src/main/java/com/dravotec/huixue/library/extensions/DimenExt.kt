package com.dravotec.huixue.library.extensions

import android.content.Context
import android.content.res.Resources
import android.view.View
import kotlin.math.roundToInt

/**
 * dp to whole pixels.
 */
fun Context.dip(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

fun Context.dipFloat(dp: Float): Float = dp * resources.displayMetrics.density

fun Context.dp(dp: Int): Float = dp * resources.displayMetrics.density

fun View.dp(dp: Int): Float = context.dp(dp)

/**
 * dp to whole pixels with the system density, for code that has no Context.
 */
val Int.px: Int get() = toFloat().px

val Float.px: Int get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

fun Float.roundToPx(): Int = roundToInt()
