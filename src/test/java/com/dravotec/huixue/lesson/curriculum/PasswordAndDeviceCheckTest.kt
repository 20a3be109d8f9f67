/*
 * Tests two prompts. Calling needChangePassword directly shows a dialog mentioning three months
 * without a password change, and its right button asks for the change-password route. The second
 * test opens the device check from the mine tab with a camera feature present and no microphone
 * feature. It waits for the check to finish, then reads the four result rows and their selected
 * flags.
 */
package com.dravotec.huixue.lesson.curriculum

import android.content.pm.PackageManager
import android.widget.TextView
import android.view.View
import com.dravotec.cloundclass.devicecheck.DeviceCheckActivity
import com.dravotec.huixue.R
import kotlinx.android.synthetic.main.activity_device_check.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

internal class PasswordAndDeviceCheckTest : CurriculumTestBase() {

    @Test
    fun weakPasswordPromptSendsTheUserToChangeIt() {
        signIn()
        openCurriculum()
        // Called directly, so the dialog shows without any server check.
        fragment.needChangePassword()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(R.id.dialogContentTv).text.contains("3个月未修改密码"))
        // The right-hand dialog button is the one that leads to changing the password.
        dialog.findViewById<TextView>(R.id.dialogRightBtn).performClick()
        idleFor(100)
        assertRouteAsked("/hx_user/changePasswordActivity")
    }

    @Test
    fun deviceCheckShowsWhatTheDeviceTestReports() {
        // The camera and microphone features set here are what the check reports in rows 1 and 2.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_MICROPHONE, false)
        signIn()
        launchMain().tab(R.id.tab_mine).findViewById<View>(R.id.deviceCheckBar).performClick()
        idleFor(100)
        val check = nextActivity<DeviceCheckActivity>()
        // The check runs over time; two seconds of idling let it reach finished.
        idleFor(2000)
        assertTrue(check.finished)
        val rows = (0 until check.itemLayout.childCount).map { check.itemLayout.getChildAt(it) as TextView }
        assertEquals(listOf("NETWORK", "CAMERA", "MICROPHONE", "SPEAKER"), rows.map { it.text.toString() })
        // Row 1 is selected because a camera is present; row 2 is not, because no microphone is.
        assertEquals(listOf(true, false), listOf(rows[1].isSelected, rows[2].isSelected))
    }
}
