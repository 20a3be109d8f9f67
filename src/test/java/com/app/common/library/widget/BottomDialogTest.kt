/*
 * Shows that BottomDialog animates its content on show. On dismiss, the dialog stays showing until
 * the slide-out has run on the main looper's clock.
 */
package com.app.common.library.widget

import android.app.Activity
import android.view.View
import com.dravotec.huixue.AppTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class BottomDialogTest : AppTest() {

    @Test
    fun contentSlidesInAndOutAroundTheDialog() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val content = View(activity)
        val dialog = BottomDialog(activity).apply { setContentView(content) }
        dialog.show()
        assertNotNull(content.animation)
        // A second of looper time lets the slide-in finish before dismiss starts the slide-out.
        idleFor(1000)
        dialog.dismiss()
        assertTrue("closes only after sliding out", dialog.isShowing)
        idleFor(1000)
        assertFalse(dialog.isShowing)
    }
}
