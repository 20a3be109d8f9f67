/*
 * Tests two title bar variants built in code with no attributes. The A1 bar's left icon finishes
 * the activity that hosts it. The H1 bar's title shows an end arrow that flips between down and up
 * as setTitleShow is called.
 */
package com.allalix.ui2

import android.app.Activity
import com.dravotec.huixue.AppTest
import com.dravotec.huixue.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class YxTitleBarTest : AppTest() {

    @Test
    fun backIconGoesBackInItsActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val titleBar = YxTitleBarA1(activity, null)
        // The bar goes into the activity's content so that the click acts on the activity it sits
        // in.
        activity.setContentView(titleBar)
        titleBar.leftIconView.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun titleArrowFollowsTheShownState() {
        val titleBar = YxTitleBarH1(app, null)
        // Index 2 of compoundDrawables is the right-hand drawable, and the shadow reports which
        // resource it was created from.
        fun arrow() = shadowOf(titleBar.titleView.compoundDrawables[2]).createdFromResId
        assertEquals(R.drawable.xqfx_nav_arrow_down, arrow())
        titleBar.setTitleShow(true)
        assertEquals(R.drawable.xqfx_nav_arrow_up, arrow())
        titleBar.setTitleShow(false)
        assertEquals(R.drawable.xqfx_nav_arrow_down, arrow())
    }
}
