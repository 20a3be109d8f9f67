/*
 * Anchors the content to the bottom of the window at full width, plays the in animation on each
 * show, and holds back the real dismiss until the out animation ends. The closing flag links show
 * and dismiss, so repeated dismiss calls during the slide-out start only one animation.
 */
package com.app.common.library.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import com.dravotec.huixue.library.widget.BottomDialogInAnim
import com.dravotec.huixue.library.widget.BottomDialogOutAnim

/**
 * A dialog whose content sits at the bottom of the window: the content slides in when the dialog
 * shows, and slides out before the dialog closes.
 */
open class BottomDialog(val activityContext: Context) : Dialog(activityContext) {
    private var content: View? = null
    private var closing = false

    override fun setContentView(view: View) {
        super.setContentView(view)
        content = view
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun show() {
        super.show()
        closing = false
        content?.startAnimation(BottomDialogInAnim(this)())
    }

    override fun dismiss() {
        val view = content
        // Without content, or while hidden, there is nothing to animate, so the dialog closes at
        // once.
        if (view == null || !isShowing) {
            super.dismiss()
            return
        }
        if (closing) {
            return
        }
        closing = true
        val animation = BottomDialogOutAnim(this)()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // Posting runs close after the animation callback has returned rather than inside
                // it.
                view.post { close() }
            }
        })
        view.startAnimation(animation)
    }

    private fun close() = super.dismiss()
}
