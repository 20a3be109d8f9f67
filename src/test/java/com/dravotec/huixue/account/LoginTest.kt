package com.dravotec.huixue.account

import com.dravotec.huixue.R
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.utils.rxbus.event.LoginEvent
import com.dravotec.huixue.user.entrance.PhoneUsersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class LoginTest : AccountTestSupport() {

    @Test
    fun logInWithAccountAndPassword() {
        val events = RxBus.toObservable(LoginEvent::class.java).test()
        val screen = Robolectric.buildActivity(PhoneUsersActivity::class.java).setup().get()

        screen.type(R.id.usernameEt, "13800000001")
        screen.type(R.id.passwordEt, "Abc12345")
        assertFalse("no login before the privacy box is ticked", screen.view(R.id.loginTv).isEnabled)
        screen.tap(R.id.privacyImg)
        assertTrue(screen.view(R.id.loginTv).isEnabled)
        screen.type(R.id.passwordEt, "")
        assertFalse(screen.view(R.id.loginTv).isEnabled)

        screen.type(R.id.passwordEt, "wrong123")
        screen.tap(R.id.loginTv)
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
        assertRouteAsked("/hx_main/mainActivity")
    }
}
