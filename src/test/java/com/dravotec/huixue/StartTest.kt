package com.dravotec.huixue

import android.view.KeyEvent
import android.view.View
import com.dravotec.huixue.home.HomeFragment
import com.dravotec.huixue.lesson.curriculum.CurriculumFragment
import com.dravotec.huixue.library.bussiness.guide.GuideActivity
import com.dravotec.huixue.library.data.channel.cache.SpSource
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.utils.rxbus.event.SelectCurriculumTabEvent
import com.dravotec.huixue.mine.MineFragment
import com.dravotec.huixue.user.entrance.PhoneUsersActivity
import com.dravotec.huixue.user.order.detail.OrderDetailActivity
import com.dravotec.huixue.widget.tab.TabAnimatorManager
import com.github.salomonbrys.kodein.instance
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class StartTest : AppTest() {

    /**
     * single throws unless exactly one fragment is visible, so every check also asserts that the
     * tabs' fragments hide one another.
     */
    private fun MainActivity.shown() = supportFragmentManager.fragments.single { it.isVisible }

    @Test
    fun firstRunShowsTheGuideThenAsksForLogin() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // At 1900 ms of the 2000 ms splash nothing has started yet, and the next 100 ms crosses
        // the deadline.
        idleFor(1900)
        assertNull(shadowOf(app).peekNextStartedActivity())
        idleFor(100)
        val guide = nextActivity<GuideActivity>()
        assertTrue(launcher.isFinishing)
        // The launch clears the first-run flag, so a later launch skips the guide.
        assertFalse(AppKodein.kodein.instance<SpSource>().yxSp.getBoolean("is_first_enter", true))

        guide.findViewById<View>(R.id.startButton)!!.performClick()
        assertTrue(guide.isFinishing)
        assertEquals(PhoneUsersActivity::class.java.name, nextStartedIntent()!!.component!!.className)
    }

    @Test
    fun leavingTheSplashEarlyOpensNothing() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Back is pressed at 1000 ms, then the clock runs past the 2000 ms mark, and a splash that
        // was left early must start no screen.
        idleFor(1000)
        launcher.onBackPressed()
        idleFor(1500)
        assertNull(nextStartedIntent())
    }

    @Test
    fun laterRunOpensTheMainScreenOnTheCurriculumTab() {
        // signIn stores a login for the seeded user, so launchMain reaches the tabs without the
        // login screen.
        signIn()
        val main = launchMain()
        assertTrue(main.shown() is CurriculumFragment)
        assertTrue(main.tab(R.id.tab_recent_and_existing_lessons).shown() is HomeFragment)
        assertTrue(main.tab(R.id.tab_mine).shown() is MineFragment)
    }

    @Test
    fun lessonsAndMineTabsAskForLoginWhenLoggedOut() {
        // No signIn here, so each of the two tabs starts the login screen, and the curriculum
        // fragment stays the one shown.
        val main = launchMain()
        for (tab in listOf(R.id.tab_recent_and_existing_lessons, R.id.tab_mine)) {
            main.tab(tab)
            assertEquals(PhoneUsersActivity::class.java.name, nextStartedIntent()!!.component!!.className)
            assertTrue(main.shown() is CurriculumFragment)
        }
    }

    @Test
    fun busEventsAndExtrasSteerTheMainScreen() {
        signIn()
        val main = launchMain().tab(R.id.tab_mine)
        // Half a second apart from the previous tap, as tab() spaces its taps, so this switch is
        // not dropped.
        idleFor(500)
        RxBus.post(SelectCurriculumTabEvent())
        idleFor(100)
        assertTrue(main.shown() is CurriculumFragment)

        idleFor(500)
        // A main_from extra of "historylesson" selects the lessons tab.
        main.onNewIntent(Intent().putExtra("main_from", "historylesson"))
        idleFor(100)
        assertTrue(main.shown() is HomeFragment)

        // A jump param of 0 with an order id opens OrderDetailActivity carrying the id as
        // key_order_id. The test polls for the start rather than asserting at once.
        main.onNewIntent(Intent().putExtra("MAIN_ACTIVITY_JUMP_ACTIVITY_PARAM", 0).putExtra("MAIN_ACTIVITY_JUMP_ORDER_ID_PARAM", "o1"))
        var order: Intent? = null
        waitUntil { nextStartedIntent()?.also { order = it } != null }
        assertEquals(OrderDetailActivity::class.java.name, order!!.component!!.className)
        assertEquals("o1", order!!.getStringExtra("key_order_id"))

        // Once the seeded user is removed from the server, the mine tab's request no longer finds
        // this account. A dialog then appears whose right button clears the login and opens the
        // login screen.
        server.array("users").run { remove(first { it.asJsonObject.get("phone").asString == "13800000001" }) }
        main.tab(R.id.tab_mine)
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dialogRightBtn) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogRightBtn)!!.performClick()
        assertFalse(AppKodein.kodein.instance<UserInfoCache>().isLoggedIn())
        assertEquals(PhoneUsersActivity::class.java.name, nextStartedIntent()!!.component!!.className)
    }

    @Test
    fun theStartsVersionCheckStoresWhetherAnUpdateIsDue() {
        val prefs = AppKodein.kodein.instance<SpSource>().yxSp
        prefs.putBoolean("key_need_update", true)
        launchMain()
        // The flag is preset to true, so it turning false proves the check ran and found no
        // update. Raising the server's versionCode to 2 makes the next check store true.
        waitUntil { !prefs.getBoolean("key_need_update", true) }

        server.data.getAsJsonObject("appVersion").addProperty("versionCode", 2)
        launchMain()
        waitUntil { prefs.getBoolean("key_need_update", false) }

        // a check still running when the screen goes is dropped
        prefs.putBoolean("key_need_update", false)
        // The version answer is delayed by 300 ms so the activity is destroyed while its request
        // runs. settle waits the request out, and the flag must still be false.
        slow("GET", "/app/version", 300)
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        settle()
        assertFalse(prefs.getBoolean("key_need_update", false))
        // nor does the tabs' shared animator keep its tab
        assertNull(TabAnimatorManager.INSTANCE.currentView)
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        val main = launchMain()
        // The first back, sent as a key event and then a press, leaves the screen open. A second
        // press, with no time passed, finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun theTabSurvivesARecreate() {
        signIn()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().tab(R.id.tab_mine)
        // recreate rebuilds the activity from its saved state, and the mine tab must still be the
        // visible fragment.
        controller.recreate()
        idleFor(100)
        assertTrue(controller.get().shown() is MineFragment)
    }
}
