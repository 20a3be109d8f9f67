/*
 * Checks the dialog views in real dialogs on a Robolectric activity: ok and cancel run their
 * actions in order, autoDismiss false keeps the dialog open, A02 hides ok, and each listed button
 * closes its dialog and fires its dismiss listener.
 */
package com.allalix.ui2

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.dravotec.huixue.AppTest
import com.dravotec.huixue.R
import com.dravotec.huixue.library.dialog.DialogView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class DialogViewTest : AppTest() {

    /**
     * Lazy, so the activity is built on first use inside a test, after the test environment is set
     * up.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /** Shows [view] as the content of a dialog, as its users do. */
    private fun <T> show(view: T): T where T : View, T : DialogView {
        // The dialog is set on the view before any button is configured, so the buttons' handlers
        // have a dialog to dismiss.
        view.dialog = Dialog(activity).apply { setContentView(view); show() }
        return view
    }

    private fun View.click(id: Int) = findViewById<View>(id)!!.performClick()

    @Test
    fun a01ButtonsRunTheirActions() {
        val actions = mutableListOf<String>()
        val view = show(DialogViewA01(activity))
        // autoDismiss = false keeps the dialog open after cancel, which the check after the cancel
        // click relies on.
        view.cancelButton(autoDismiss = false) { actions += "cancel" }
        view.okButton("好") { actions += "ok" }
        assertEquals("好", view.findViewById<TextView>(R.id.okBtn)!!.text.toString())
        view.click(R.id.cancelBtn)
        assertTrue(view.dialog.isShowing)
        view.click(R.id.okBtn)
        assertEquals(listOf("cancel", "ok"), actions)
        assertFalse(view.dialog.isShowing)
    }

    @Test
    fun a02CancelButtonTakesThePlaceOfOk() {
        var cancelled = false
        val view = show(DialogViewA02(activity))
        view.cancelButton { cancelled = true }
        // A02 shows only cancel, so ok is hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.okBtn)!!.visibility)
        view.click(R.id.cancelBtn)
        assertTrue(cancelled)
        assertFalse(view.dialog.isShowing)
    }

    @Test
    fun dismissButtonsCloseTheirDialogs() {
        var dismissed = 0
        // Each pair uses a fresh view, so every dialog is shown and dismissed once.
        for ((view, button) in listOf(DialogViewA01(activity) to R.id.okBtn, DialogViewA01(activity) to R.id.cancelBtn,
                DialogViewA03(activity) to R.id.cancelBtn, DialogViewB01(activity, null) to R.id.okBtn,
                DialogViewB01(activity, null) to R.id.cancelBtn, DialogViewC01(activity, null) to R.id.okBtn)) {
            show(view).setOnDismissListener { dismissed++ }
            view.click(button)
            assertFalse(view.dialog.isShowing)
        }
        // Dialog delivers its dismiss listener through a posted message, so the count is read only
        // after the queue has run.
        idleFor(0)
        // Six pairs, one dismiss each.
        assertEquals(6, dismissed)
    }
}
