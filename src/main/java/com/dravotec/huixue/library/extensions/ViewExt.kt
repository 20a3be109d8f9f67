package com.dravotec.huixue.library.extensions

import android.support.v4.content.ContextCompat
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Shows [message] in the receiver; a blank message hides it instead.
 */
fun TextView.showError(message: String) {
    text = message
    visibility = if (message.isBlank()) View.GONE else View.VISIBLE
}

/**
 * Animates the next layout change of the parent, so a visibility change made right after this
 * call slides in or out instead of jumping.
 */
fun View.prepareVisibilityChange() {
    (parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
}

/**
 * Shakes the view sideways a few times, e.g. to point at a failed input.
 */
fun View.shakeAnim() {
    val shake = TranslateAnimation(0f, 10f * resources.displayMetrics.density, 0f, 0f).apply {
        duration = 500
        interpolator = CycleInterpolator(4f)
    }
    startAnimation(shake)
}

/**
 * The direct children, in layout order.
 */
fun ViewGroup.eachLayoutView(): List<View> = (0 until childCount).map { getChildAt(it) }

fun View.drawable(drawableRes: Int) = ContextCompat.getDrawable(context, drawableRes)!!
