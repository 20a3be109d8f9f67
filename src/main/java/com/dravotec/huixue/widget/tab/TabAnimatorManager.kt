/*
 * Builds one shared, lazily created AnimatorSet that plays three keyframed animations together for
 * 800 ms: a scale curve and two opposite alpha ramps. TabView puts the outgoing and incoming tabs
 * in previousView and currentView before starting the set. Each animator gets an update listener
 * holding its index, itself and this manager.
 */
package com.dravotec.huixue.widget.tab

import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder

class TabAnimatorManager {

    val animatorSet = AnimatorSet()
    var previousView: TabView? = null
    var currentView: TabView? = null

    init {

        // Scale dips to 0.7, overshoots to 1.2, then settles through 1 and 1.1 back to 1. Over 800
        // ms the dip lands near 342 ms.
        val scaleXValuesHolder = PropertyValuesHolder.ofKeyframe(
            "",
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.428f, 0.7f),
            Keyframe.ofFloat(0.762f, 1.2f),
            Keyframe.ofFloat(0.857f, 1f),
            Keyframe.ofFloat(0.952f, 1.1f),
            Keyframe.ofFloat(1.0f, 1f)
        )
        val scaleXAnimator = ObjectAnimator.ofPropertyValuesHolder(scaleXValuesHolder)
        scaleXAnimator.addUpdateListener(TabAnimatorUpdateListener(0, scaleXAnimator, this))

        // Rises from 0 to 255 by 28.5% of the run, about 228 ms, then holds. The default ramp
        // below falls from 255 to 0 by about 342 ms.
        val pressedAlphaValuesHolder = PropertyValuesHolder.ofKeyframe(
            "",
            Keyframe.ofInt(0f, 0),
            Keyframe.ofInt(0.285f, 255),
            Keyframe.ofInt(1.0f, 255)
        )
        val pressedAlphaAnimator = ObjectAnimator.ofPropertyValuesHolder(pressedAlphaValuesHolder)
        pressedAlphaAnimator.addUpdateListener(TabAnimatorUpdateListener(1, pressedAlphaAnimator, this))

        val defaultAlphaValuesHolder = PropertyValuesHolder.ofKeyframe(
            "",
            Keyframe.ofInt(0f, 255),
            Keyframe.ofInt(0.428f, 0),
            Keyframe.ofInt(1.0f, 0)
        )
        val defaultAlphaAnimator = ObjectAnimator.ofPropertyValuesHolder(defaultAlphaValuesHolder)
        defaultAlphaAnimator.addUpdateListener(TabAnimatorUpdateListener(2, defaultAlphaAnimator, this))

        animatorSet.duration = 800
        animatorSet.playTogether(scaleXAnimator, pressedAlphaAnimator, defaultAlphaAnimator)
    }

    companion object {
        val INSTANCE by lazy { TabAnimatorManager() }
    }
}
