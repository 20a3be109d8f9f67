package com.dravotec.huixue.mine

import android.app.Dialog
import android.support.v4.app.FragmentActivity
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.launcher.ARouter
import com.dravotec.huixue.AppTest
import com.dravotec.huixue.MainActivity
import com.dravotec.huixue.R
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.github.salomonbrys.kodein.instance
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** What the Mine area's tests share: the signed-in user on the server and in the cache, the tab, dialogs, routes. */
abstract class MineTestSupport : AppTest() {

    protected val users: UserInfoCache get() = AppKodein.kodein.instance()

    protected fun serverUser(id: String = "u1001"): JsonObject =
            server.array("users").map { it.asJsonObject }.first { it.get("id").asString == id }

    /** The app started by the signed-in user, on its Mine tab. */
    protected fun openMineTab(): MainActivity = launchMain().tab(R.id.tab_mine)

    protected fun FragmentActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The value a Mine tab entry shows (its last child). */
    protected fun FragmentActivity.barValue(id: Int) =
            findViewById<ViewGroup>(id).let { (it.getChildAt(it.childCount - 1) as TextView).text.toString() }

    /** Presses the right-hand (confirm) button of the dialog on screen. */
    protected fun confirmDialog() {
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.dialogRightBtn).performClick()
    }

    /** The router was asked for [path]: its screen was started, or, when no area registers it, ARouter said so. */
    protected fun assertRouteAsked(path: String) {
        val postcard = ARouter.getInstance().build(path)
        val target = try {
            LogisticsCenter.completion(postcard)
            postcard.destination
        } catch (e: NoRouteFoundException) {
            null
        }
        if (target != null) {
            var started = nextStartedIntent()
            while (started == null) {
                waitUntil { shadowOf(app).peekNextStartedActivity() != null }
                started = nextStartedIntent()
            }
            assertEquals(target.name, started.component!!.className)
        } else {
            waitUntil { ShadowToast.getTextOfLatestToast()?.contains("Path = [$path]") == true }
            assertTrue(true)
        }
    }
}
