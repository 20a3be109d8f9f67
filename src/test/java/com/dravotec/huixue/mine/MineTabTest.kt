/*
 * Tests the Mine tab of the main activity. The user is shown first from the cache and then from
 * the server, along with the coin balance. Each entry opens its screen or asks the router for its
 * path. The server's user record is edited in place through serverUser, and leaving the tab and
 * coming back makes the tab load the user again.
 */
package com.dravotec.huixue.mine

import com.alibaba.android.arouter.launcher.ARouter
import com.dravotec.huixue.R
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.utils.rxbus.event.GradeChangedEvent
import com.dravotec.huixue.mine.setting.SettingActivity
import com.dravotec.huixue.pad.user.personal.PersonalInfoActivity
import com.dravotec.huixue.pad.user.studycoin.RemainCoinActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class MineTabTest : MineTestSupport() {

    @Test
    fun showsTheCachedUserThenTheServersAndTheCoinsOnResume() {
        signIn()
        // Stored in the cache before the tab opens, so the first render shows the cached grade
        // before any server answer.
        users.setGrade(21)
        val host = openMineTab()
        assertEquals("王小明", host.text(R.id.titleTv))
        assertEquals("初一", host.text(R.id.gradeTv))
        waitUntil { host.barValue(R.id.studyCoinBar) == "30" }

        serverUser().addProperty("name", "王大明")
        serverUser().addProperty("grade", 31)
        // Switching to another tab and back is what makes the tab ask the server again.
        host.tab(R.id.tab_curriculum).tab(R.id.tab_mine)
        waitUntil { host.text(R.id.titleTv) == "王大明" }
        assertEquals("高一", host.text(R.id.gradeTv))
        // The server's grade is also written back into the user cache.
        assertEquals(31, users.getGrade())

        users.setGrade(22)
        RxBus.post(GradeChangedEvent())
        // No wait is needed: the event makes the tab re-read the grade from the cache before this
        // line runs.
        assertEquals("初二", host.text(R.id.gradeTv))
    }

    @Test
    fun eachEntryOpensItsScreen() {
        signIn()
        // ARouter's debug mode reports a path with no route in a toast naming the path, which
        // assertRouteAsked waits for.
        ARouter.openDebug()
        val host = openMineTab()
        // Drains the intents started during launch, so the next one read belongs to the click.
        while (nextStartedIntent() != null) continue
        val own = mapOf(R.id.headBg to PersonalInfoActivity::class.java, R.id.studyCoinBar to RemainCoinActivity::class.java,
                R.id.settingBar to SettingActivity::class.java)
        // These entries start app screens directly, so the started intent's class name is
        // compared.
        own.forEach { (id, screen) ->
            host.findViewById<android.view.View>(id).performClick()
            assertEquals(screen.name, nextStartedIntent()!!.component!!.className)
        }
        // These entries go through router paths; assertRouteAsked accepts either the registered
        // screen starting or ARouter's no-route toast.
        mapOf(R.id.lessonPeriodBar to "/hx_lesson/remainLessonsActivity", R.id.orderTv to "/hx_user/orderListActivity",
                R.id.lessonContractRl to "/hx_lesson/contractActivity", R.id.deviceCheckBar to "/hx_cloundclass/deviceCheckActivity")
                .forEach { (id, path) ->
                    host.findViewById<android.view.View>(id).performClick()
                    assertRouteAsked(path)
                }
    }
}
