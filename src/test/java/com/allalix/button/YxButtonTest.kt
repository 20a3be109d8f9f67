/*
 * Checks the fill and text colours of two preset buttons in the enabled, pressed and disabled
 * states, along with the text size of one and the stroke width of the other.
 */
package com.allalix.button

import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import com.dravotec.huixue.AppTest
import com.dravotec.huixue.R
import org.junit.Assert.assertEquals
import org.junit.Test

class YxButtonTest : AppTest() {

    private fun color(res: Int) = ContextCompat.getColor(app, res)

    /** Fill and text colour of [button] in the state [state] (normal, pressed, disabled). */
    private fun look(button: YxButton, state: IntArray): Pair<Int, Int> {
        // Setting the state on the background makes current pick the matching state drawable,
        // whose fill is read as a GradientDrawable's colour.
        button.background.state = state
        return (button.background.current as GradientDrawable).color!!.defaultColor to
                button.textColors.getColorForState(state, 0)
    }

    @Test
    fun resetButtonColoursFollowItsState() {
        val button = YxButtonO(app)
        val enabled = android.R.attr.state_enabled
        // Enabled and not pressed counts as the normal look.
        assertEquals(color(R.color.r25) to color(R.color.c01), look(button, intArrayOf(enabled)))
        assertEquals(color(R.color.r29) to color(R.color.c01), look(button, intArrayOf(enabled, android.R.attr.state_pressed)))
        // An empty state array stands for disabled, since state_enabled is absent.
        assertEquals(color(R.color.r31) to color(R.color.r32), look(button, intArrayOf()))
        assertEquals(app.resources.getDimensionPixelSize(R.dimen.T09).toFloat(), button.textSize)
    }

    @Test
    fun styleButtonTakesTheRedPresetOfItsPair() {
        // HN (17) is the pair of the outlined H (red) and N (yellow).
        val button = YxButtonHN(app)
        val enabled = android.R.attr.state_enabled
        assertEquals(color(R.color.c01_a00) to color(R.color.r25), look(button, intArrayOf(enabled)))
        assertEquals(color(R.color.c28) to color(R.color.c01), look(button, intArrayOf()))
        // The stroke width is compared with the dimension's whole pixel size, not a float.
        assertEquals(app.resources.getDimensionPixelSize(R.dimen.T_line), button.strokeWidth)
    }
}
