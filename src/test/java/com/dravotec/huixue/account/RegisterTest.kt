/*
 * Registers through the phone and pad screens. The phone test walks the already-registered error,
 * the 60-second code countdown, the grade picker, the privacy gate, the name check and a wrong
 * code refused by the server. It then checks that a correct code creates the user with its name
 * and grade, logs in and opens the main screen. The pad test checks the password strength label
 * and the dialog and toast that block registering.
 */
package com.dravotec.huixue.account

import android.app.Activity
import android.view.ViewGroup
import android.widget.ListView
import com.dravotec.huixue.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class RegisterTest : AccountTestSupport() {

    /** Picks the [index]th option of the picker laid over the screen. */
    private fun Activity.pick(index: Int) {
        // The picker is the last child added to the content frame, and its second child holds the
        // list of options.
        val content = findViewById<ViewGroup>(android.R.id.content)
        val list = (content.getChildAt(content.childCount - 1) as ViewGroup).getChildAt(1) as ListView
        list.performItemClick(null, index, index.toLong())
    }

    @Test
    fun registerWithSmsCodeAndLogIn() {
        val screen = openPhoneEntrance()
        screen.tap(R.id.goRegisterTv)

        screen.type(R.id.phoneEt, "13800000001")
        screen.type(R.id.passwordEt, "abc12345")
        screen.tap(R.id.vCodeTv)
        // The seeded phone already has an account, and the server's answer appears under the phone
        // field.
        waitUntil { screen.text(R.id.phoneErrorTv) == "该手机号已注册，请直接登录" }

        val phone = "13900000009"
        screen.type(R.id.phoneEt, phone)
        screen.tap(R.id.vCodeTv)
        // Matches a countdown of 0 to 59 seconds before the resend text. The button stays disabled
        // while it runs.
        waitUntil { screen.text(R.id.vCodeTv).matches(Regex("[1-5]?[0-9]s重新发送")) }
        assertFalse(screen.view(R.id.vCodeTv).isEnabled)
        // After 60 s of looper time the countdown ends and the button is enabled again with its
        // first label.
        idleFor(60_000)
        assertEquals("获取验证码", screen.text(R.id.vCodeTv))
        assertTrue(screen.view(R.id.vCodeTv).isEnabled)

        screen.tap(R.id.gradeTv)
        // Option 4 shows 初一, and the server later stores it as grade 21.
        screen.pick(4)
        assertEquals("初一", screen.text(R.id.gradeTv))

        val code = sentCode(phone)
        // Picks a code that surely differs from the sent one: "111111" when the sent code is
        // "000000", otherwise "000000".
        screen.type(R.id.vCodeEt, if (code == "000000") "111111" else "000000")
        assertFalse("no register before the privacy box is ticked", screen.view(R.id.registerTv).isEnabled)
        screen.tap(R.id.privacyImg)
        screen.tap(R.id.registerTv)
        // The name check is local, so its error shows right after the tap, before any request.
        assertEquals("请输入姓名", screen.text(R.id.realNameErrorTv))
        screen.type(R.id.realNameEt, "张小华")
        screen.tap(R.id.registerTv)
        waitUntil { screen.text(R.id.vCodeErrorTv) == "验证码错误，请重新输入" }
        // The refused code must create no user on the server.
        assertNull(serverUser(phone))

        screen.type(R.id.vCodeEt, code)
        screen.tap(R.id.registerTv)
        waitUntil { screen.isFinishing }
        val user = serverUser(phone)!!
        assertEquals("张小华", user.get("name").asString)
        assertEquals(21, user.get("grade").asInt)
        assertEquals(user.get("id").asString, users.getId())
        assertMainScreenOpens()
    }

    @Test
    fun padRegisterRatesThePassword() {
        val screen = openPadEntrance()
        screen.tap(R.id.goRegisterTv)
        screen.type(R.id.phoneEt, "13900000008")
        screen.type(R.id.passwordEt, "12345678")
        // The label rates all digits 弱, letters with digits 中, and an added underscore 强.
        assertEquals("弱", screen.text(R.id.passwordStrengthTv))
        screen.type(R.id.vCodeEt, "123456")
        screen.tap(R.id.registerTv)
        assertEquals("密码强度较弱，请修改密码后完成注册", latestDialogText())
        screen.type(R.id.passwordEt, "abc12345")
        assertEquals("中", screen.text(R.id.passwordStrengthTv))
        screen.type(R.id.passwordEt, "abc_12345")
        assertEquals("强", screen.text(R.id.passwordStrengthTv))
        // With a strong password but no grade picked, registering stops at a toast.
        screen.tap(R.id.registerTv)
        assertEquals("年级不能为空，请选择您的当前年级", latestToast())
    }
}
