/*
 * An edit text that shows a delete icon at its right end while it holds text, and clears the text
 * when a press lands in a strip near that icon. The text-change callback registered in init adds
 * or removes the icon, and onTouchEvent tests each down press against the strip.
 */
package com.dravotec.huixue.library.widget

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.util.AttributeSet
import android.view.MotionEvent

import com.dravotec.huixue.library.extensions.inputTextChange
import com.dravotec.huixue.library.extensions.clearText
import com.dravotec.huixue.library.extensions.drawable
import com.app.common.library.R
import com.dravotec.huixue.library.util.DimenUtils

class AccountEditText : AppCompatEditText {

    private var deleteIconPressed = false

    /**
     * The icon needs bounds set here, 18dp square, because setCompoundDrawables draws a drawable
     * at the bounds it already has.
     */
    private val deleteIcon = drawable(R.drawable.log_delete_icon)
            .apply {
                setBounds(0, 0, DimenUtils.dp2px(context, 18), DimenUtils.dp2px(context, 18))
            }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        inputTextChange {
            if (it.isNullOrEmpty()) {
                setCompoundDrawables(null, null, null, null)
            } else {
                setCompoundDrawables(null, null, deleteIcon, null)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The strip runs from 48dp to 18dp left of the right edge; at width 300px and density 2
        // that is x from 204 to 264.
        if (event.action == MotionEvent.ACTION_DOWN) {
            // A press inside the delete icon area clears the text
            deleteIconPressed = !text.toString().isEmpty() &&
                    event.y >= 0 &&
                    event.y <= height &&
                    event.x <= width - DimenUtils.dp2px(context, 18) &&
                    event.x >= width - DimenUtils.dp2px(context, 48)
            if (deleteIconPressed) {
                clearText()
            }
        }
        // The flag keeps its value until the next down press, so after a hit the following move
        // and up events are also consumed and never reach the base class.
        return deleteIconPressed || super.onTouchEvent(event)
    }

}
