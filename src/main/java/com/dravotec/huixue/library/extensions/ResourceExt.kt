/*
 * Resolves colour resources to ARGB ints from a Context or a Fragment, and wraps a resolved colour
 * in a foreground-colour span.
 */
package com.dravotec.huixue.library.extensions

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.text.style.ForegroundColorSpan

fun Context.color(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * requireContext throws if the fragment is not attached, so call this only while it is.
 */
fun Fragment.color(colorRes: Int): Int = requireContext().color(colorRes)

fun Fragment.colorForeground(colorRes: Int) = ForegroundColorSpan(color(colorRes))
