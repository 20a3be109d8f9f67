/*
 * Covers the login screens. On the phone screen, the login button's enabled state is checked,
 * server errors appear under the fields, and a good login stores the user, posts one LoginEvent
 * and opens the main screen. On the pad screen come the privacy and weak-password toasts and a
 * dialog after three wrong passwords. Also covered are the customer service call behind CALL_PHONE
 * and the quick login when its sign-in app is absent.
 */
package com.dravotec.huixue.account

import android.Manifest
import android.content.Intent
import com.dravotec.huixue.R
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.utils.rxbus.event.LoginEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class LoginTest : AccountTestSupport() {

    @Test
    fun logInWithAccountAndPassword() {
        // Subscribes before any login, so the LoginEvent posted on success is recorded and can be
        // counted.
        val events = RxBus.toObservable(LoginEvent::class.java).test()
        val screen = openPhoneEntrance()

        screen.type(R.id.usernameEt, "13800000001")
        screen.type(R.id.passwordEt, "Abc12345")
        // The button needs both fields filled and the privacy box ticked. Clearing the password
        // disables it again.
        assertFalse("no login before the privacy box is ticked", screen.view(R.id.loginTv).isEnabled)
        screen.tap(R.id.privacyImg)
        assertTrue(screen.view(R.id.loginTv).isEnabled)
        screen.type(R.id.passwordEt, "")
        assertFalse(screen.view(R.id.loginTv).isEnabled)

        screen.type(R.id.passwordEt, "wrong123")
        screen.tap(R.id.loginTv)
        // Wrong password and unknown account come back from the server, so the test waits for the
        // error text instead of checking right after the tap.
        waitUntil { screen.text(R.id.errorTv) == "密码错误" }
        screen.type(R.id.usernameEt, "13899999999")
        screen.tap(R.id.loginTv)
        waitUntil { screen.text(R.id.errorTv) == "账号不存在" }
        assertFalse(users.isLoggedIn())

        screen.type(R.id.usernameEt, "13800000001")
        screen.type(R.id.passwordEt, "Abc12345")
        screen.tap(R.id.loginTv)
        waitUntil { screen.isFinishing }
        assertEquals("u1001", users.getId())
        assertEquals("王小明", users.getName())
        assertEquals(1, events.values().size)
        assertMainScreenOpens()
    }

    @Test
    fun padLoginWarnsOfWeakPasswordsAndCountsWrongOnes() {
        val screen = openPadEntrance()
        // Opening the pad screen requests READ_PHONE_STATE.
        assertTrue(Manifest.permission.READ_PHONE_STATE in shadowOf(screen).lastRequestedPermission.requestedPermissions)

        screen.type(R.id.usernameEt, "13800000001")
        screen.type(R.id.passwordEt, "12345678")
        screen.tap(R.id.loginTv)
        assertEquals("请先勾选同意《APP使用许可及隐私协议》", latestToast())
        screen.tap(R.id.privacyImg)
        // Each attempt with the weak password shows the warning toast and is then rejected by the
        // server. answered() waits for the progress dialog to close, so each tap counts as a new
        // attempt. After the third, a dialog suggests changing the password.
        repeat(3) {
            screen.tap(R.id.loginTv)
            assertEquals("您的密码强度较弱，建议修改密码", latestToast())
            waitUntil { answered() }
        }
        assertEquals("密码错误", screen.text(R.id.errorTv))
        assertEquals("密码输入错误3次,建议修改密码", latestDialogText())

        screen.type(R.id.passwordEt, "Abc12345")
        screen.tap(R.id.loginTv)
        waitUntil { screen.isFinishing }
        assertEquals("u1001", users.getId())
    }

    @Test
    fun callCustomerServiceFromTheLoginScreen() {
        val screen = openPhoneEntrance()
        screen.tap(R.id.kefuTipTv)
        // Without CALL_PHONE granted, the tap only requests it and no confirm dialog appears.
        assertTrue(Manifest.permission.CALL_PHONE in shadowOf(screen).lastRequestedPermission.requestedPermissions)
        assertNull("no call without the permission", ShadowDialog.getLatestDialog())

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        screen.tap(R.id.kefuTipTv)
        assertEquals("是否拨打客服电话：400–0000–000", latestDialogText())
        // The confirm dialog's right button starts ACTION_DIAL with a tel: URI of the number shown
        // in the dialog.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.dialogRightBtn).performClick()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:400–0000–000", dial.data.toString())
    }

    @Test
    fun quickLoginReportsTheSignInAppAbsent() {
        val screen = openPhoneEntrance()
        // Quick login first requires the privacy box. With it ticked and the sign-in app not
        // installed, only a toast appears and no login is stored.
        screen.tap(R.id.bottomHintIv)
        assertEquals("需先阅读并同意勾选《隐私协议》", latestToast())
        screen.tap(R.id.privacyImg)
        screen.tap(R.id.bottomHintIv)
        assertEquals("未安装好分数", latestToast())
        assertFalse(users.isLoggedIn())
    }
}
