/*
 * Checks that YxTextView turns its XML attributes into a background whose fill follows the
 * drawable state, a text colour list with a disabled colour, and a clickable view. The test builds
 * an attribute set with Robolectric, then sets the background's state and reads the colour of the
 * GradientDrawable that the state selects.
 */
package com.allalix.ui2

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.dravotec.huixue.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class YxTextViewTest : AppTest() {

    @Test
    fun attributesGiveTheStateColours() {
        val attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.dravotec.huixue.R.attr.solid_color, "#FF0000")
                .addAttribute(com.dravotec.huixue.R.attr.solid_pressedColor, "#00FF00")
                .addAttribute(android.R.attr.textColor, "#000000")
                .addAttribute(com.dravotec.huixue.R.attr.textDisableColor, "#0000FF")
                .build()
        val view = YxTextView(app, attrs)
        val enabled = android.R.attr.state_enabled
        // Sets the whole state array on the background, then reads the fill of the drawable it
        // selects. Earlier states are not kept, so each call must pass every state it needs.
        fun fill(vararg state: Int): Int {
            view.background.state = state
            return (view.background.current as GradientDrawable).color!!.defaultColor
        }
        assertEquals(Color.RED, fill(enabled))
        assertEquals(Color.GREEN, fill(enabled, android.R.attr.state_pressed))
        assertEquals(Color.BLACK, view.textColors.getColorForState(intArrayOf(enabled), 0))
        // An empty state set has no state_enabled, so the list falls through to the disabled
        // colour, which is blue here.
        assertEquals(Color.BLUE, view.textColors.getColorForState(intArrayOf(), 0))
        assertTrue(view.isClickable)
    }
}
