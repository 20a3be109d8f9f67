/*
 * Supplies the slide-out-to-bottom animation, loaded from the dialog's activityContext each time
 * it is invoked.
 */
package com.dravotec.huixue.library.widget

import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.app.common.library.R
import com.app.common.library.widget.BottomDialog

class BottomDialogOutAnim(private val dialog: BottomDialog) : () -> Animation {
    override fun invoke(): Animation {
        return AnimationUtils.loadAnimation(dialog.activityContext, R.anim.dialog_slide_out_bottom)
    }
}
