package com.dravotec.huixue.account

import android.support.v4.app.FragmentActivity
import com.dravotec.huixue.R
import com.dravotec.huixue.pad.user.setting.changePassword.ChangePasswordActivity
import com.dravotec.huixue.setting.changePassword.ChangePasswordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

class ChangePasswordTest : AccountTestSupport() {

    /**
     * Fills the three fields and taps ok. tap spaces taps 600 ms apart, so the app's double-tap
     * drop does not swallow repeated calls.
     */
    private fun FragmentActivity.change(old: String, new: String, confirm: String) {
        type(R.id.oldInputView, old)
        type(R.id.newInputView, new)
        type(R.id.confirmInputView, confirm)
        tap(R.id.okBtn)
    }

    private fun password() = serverUser("13800000001")!!.get("password").asString

    @Test
    fun changePasswordOnThePhoneSettings() {
        signIn()
        // as the settings screen opens it: in place of the settings list
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its views exist before change() looks them
        // up.
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, ChangePasswordFragment()).commitNow()

        screen.change("Abc12345", "abc123", "abc124")
        assertEquals("两次输入的密码不一致", latestToast())
        // "abc 12" is six characters long but contains a space, so it fails the letters-or-digits
        // rule rather than the length rule.
        screen.change("Abc12345", "abc 12", "abc 12")
        assertEquals("密码是6-16位字母或数字", latestToast())
        screen.change("Wrong123", "New12345", "New12345")
        waitUntil { latestToast() == "原密码错误" }
        screen.change("Abc12345", "New12345", "New12345")
        waitUntil { screen.isFinishing }
        assertEquals("密码修改成功！", latestToast())
        assertEquals("New12345", password())

        // Only the password is typed, so this login relies on the username field already holding
        // the account.
        val login = openPhoneEntrance()
        login.type(R.id.passwordEt, "New12345")
        login.tap(R.id.loginTv)
        waitUntil { login.isFinishing }
    }

    @Test
    fun changePasswordOnThePadScreen() {
        signIn()
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()

        // On the pad screen an all-digit password of 8 characters is stopped as weak with a
        // dialog, not a toast, and the dialog stays open.
        screen.change("Abc12345", "12345678", "12345678")
        assertEquals("密码强度较弱，请修改密码后完成注册", latestDialogText())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        screen.change("Abc12345", "Abc12345", "Abc12345")
        assertEquals("新旧密码不能相同", latestToast())
        screen.change("Abc12345", "abc123456", "abc123457")
        assertEquals("两次输入的密码不一致", latestToast())
        // abc plus ten digits plus abcd makes 17 characters, one over the 16 allowed.
        screen.change("Abc12345", "abc1234567890abcd", "abc1234567890abcd")
        assertEquals("密码必须是8-16位", latestToast())
        screen.change("Wrong123", "abc123456", "abc123456")
        waitUntil { latestToast() == "原密码错误" }
        screen.change("Abc12345", "abc123456", "abc123456")
        waitUntil { screen.isFinishing }
        assertEquals("abc123456", password())
    }
}
