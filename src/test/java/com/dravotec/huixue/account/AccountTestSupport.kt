package com.dravotec.huixue.account

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.launcher.ARouter
import com.dravotec.huixue.AppTest
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.github.salomonbrys.kodein.instance
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** What the account tests share: typing and tapping, the server's users and codes, routes. */
abstract class AccountTestSupport : AppTest() {

    protected val users: UserInfoCache get() = AppKodein.kodein.instance()

    /** ARouter then says (in a toast) which path it has no screen for. */
    @Before
    fun routerSaysWhenNoRoute() = ARouter.openDebug()

    protected fun serverUser(phone: String): JsonObject? =
            server.array("users").map { it.asJsonObject }.firstOrNull { it.get("phone").asString == phone }

    /** The SMS code the server sent to [phone] last (it prints it in place of the SMS). */
    protected fun sentCode(phone: String): String = server.data.getAsJsonObject("vcodes").get(phone).asString

    protected fun Activity.view(id: Int): View = findViewById<View>(id)!!

    protected fun Activity.type(id: Int, text: String) = (view(id) as TextView).setText(text)

    protected fun Activity.text(id: Int) = (view(id) as TextView).text.toString()

    /** Taps the view; taps come apart in time, as a user's do (the app drops double taps). */
    protected fun Activity.tap(id: Int) {
        idleFor(600)
        view(id).performClick()
        idleFor(10)
    }

    /** The router was asked for [path]: its screen was started, or, when no area has it yet, ARouter said so. */
    protected fun assertRouteAsked(path: String) {
        val postcard = ARouter.getInstance().build(path)
        val target = try {
            LogisticsCenter.completion(postcard)
            postcard.destination
        } catch (e: NoRouteFoundException) {
            null
        }
        if (target != null) {
            waitUntil { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals(target.name, shadowOf(app).nextStartedActivity.component!!.className)
        } else {
            waitUntil { ShadowToast.getTextOfLatestToast()?.contains("Path = [$path]") == true }
        }
    }
}
