package com.dravotec.huixue.widget.tab

import android.animation.ValueAnimator

/**
 * Applies one of the tab transition's three animators to the tabs: [type] 0 bounces the new
 * tab's icons, 1 fades its pressed icon in and the old tab's out, 2 fades its default icon out
 * and the old tab's in.
 */
class TabAnimatorUpdateListener(private val type: Int, private val animator: ValueAnimator,
                                private val manager: TabAnimatorManager) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val current = manager.currentView ?: return
        val previous = manager.previousView
        val value = animator.animatedValue
        when (type) {
            0 -> current.offsetFactor = value as Float
            1 -> {
                val alpha = value as Int
                current.pressedAlpha = alpha
                current.setPressedPaintAlpha(alpha)
                previous?.pressedAlpha = 255 - alpha
                previous?.setPressedPaintAlpha(255 - alpha)
            }
            2 -> {
                val alpha = value as Int
                current.setDefaultPaintAlpha(alpha)
                previous?.setDefaultPaintAlpha(255 - alpha)
            }
        }
        current.invalidate()
        previous?.invalidate()
    }
}
