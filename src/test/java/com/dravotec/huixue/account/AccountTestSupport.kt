package com.dravotec.huixue.account

import android.app.Activity
import android.app.ProgressDialog
import android.view.View
import android.widget.TextView
import com.dravotec.huixue.AppTest
import com.dravotec.huixue.LauncherActivity
import com.dravotec.huixue.MainActivity
import com.dravotec.huixue.R
import com.dravotec.huixue.home.HomeFragment
import com.dravotec.huixue.library.bussiness.guide.GuideActivity
import com.dravotec.huixue.mine.MineFragment
import com.dravotec.huixue.pad.user.entrance.PadUsersActivity
import com.dravotec.huixue.user.entrance.PhoneUsersActivity
import com.dravotec.huixue.user.widget.VCodeTextView
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.github.salomonbrys.kodein.instance
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.shadows.ShadowToast

/** What the account tests share: typing and tapping, the server's users and codes, the main screen. */
abstract class AccountTestSupport : AppTest() {

    protected val users: UserInfoCache get() = AppKodein.kodein.instance()

    /**
     * As a fresh app process long after boot: no code was sent in the last minute (the code
     * button keeps that time in a static).
     */
    @Before
    fun freshProcess() {
        VCodeTextView.lastSentTime = 0
        idleFor(61_000)
    }

    /** The login screen as the app asks for it on a first run: the launcher, then the guide's button. */
    protected fun openPhoneEntrance(): PhoneUsersActivity {
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        idleFor(2000)
        nextActivity<GuideActivity>().findViewById<View>(R.id.startButton)!!.performClick()
        return nextActivity()
    }

    protected fun openPadEntrance(): PadUsersActivity = Robolectric.buildActivity(PadUsersActivity::class.java).setup().get()

    protected fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

    /** The content text of the newest dialog. */
    protected fun latestDialogText(): String = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialogContentTv).text.toString()

    /** No request of the screen is running any more: its progress dialog is gone. */
    protected fun answered() = ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>().none { it.isShowing }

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

    /** Logged in: the main screen opens, and its lessons and mine tabs then open, no login asked. */
    protected fun assertMainScreenOpens() {
        val main = nextActivity<MainActivity>()
        for ((tab, shown) in listOf(R.id.tab_recent_and_existing_lessons to HomeFragment::class.java, R.id.tab_mine to MineFragment::class.java)) {
            main.tab(tab)
            assertTrue(shown.isInstance(main.supportFragmentManager.fragments.single { it.isVisible }))
        }
    }
}
