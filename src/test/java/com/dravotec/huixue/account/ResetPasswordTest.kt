/*
 * Drives the forgotten-password flow against the stub server. An unregistered number is refused,
 * and a wrong SMS code is rejected while the stored password stays as it was. The right code then
 * resets the password, and afterwards login works only with the new one.
 */
package com.dravotec.huixue.account

import com.dravotec.huixue.R
import org.junit.Assert.assertEquals
import org.junit.Test

class ResetPasswordTest : AccountTestSupport() {

    @Test
    fun resetPasswordWithSmsCode() {
        val screen = openPhoneEntrance()
        screen.tap(R.id.forgetPwdTv)

        screen.type(R.id.phoneEt, "13899999999")
        screen.tap(R.id.vCodeTv)
        waitUntil { screen.text(R.id.phoneErrorTv) == "手机号还未注册，请先注册" }

        val phone = "13800000002"
        screen.type(R.id.phoneEt, phone)
        screen.tap(R.id.vCodeTv)
        waitUntil { server.data.getAsJsonObject("vcodes")?.has(phone) == true }
        val code = sentCode(phone)
        screen.type(R.id.passwordEt, "New12345")
        // Types a code that cannot match the one the server sent, so the rejection path runs: a
        // sent 000000 gets 111111, anything else gets 000000.
        screen.type(R.id.vCodeEt, if (code == "000000") "111111" else "000000")
        screen.tap(R.id.resetTv)
        waitUntil { screen.text(R.id.vCodeErrorTv) == "验证码错误，请重新输入" }
        // The failed attempt must leave the server-side password at its old value.
        assertEquals("Xyz98765", serverUser(phone)!!.get("password").asString)

        screen.type(R.id.vCodeEt, code)
        screen.tap(R.id.resetTv)
        waitUntil { screen.findViewById<android.view.View>(R.id.loginTv) != null }

        screen.type(R.id.usernameEt, phone)
        screen.type(R.id.passwordEt, "Xyz98765")
        screen.tap(R.id.privacyImg)
        screen.tap(R.id.loginTv)
        waitUntil { screen.text(R.id.errorTv) == "密码错误" }
        screen.type(R.id.passwordEt, "New12345")
        screen.tap(R.id.loginTv)
        waitUntil { screen.isFinishing }
        assertEquals("u1002", users.getId())
    }
}
