/*
 * Covers the settings screens reached from the Mine tab's setting entry: logout, cache clearing,
 * the eye-protection switch, version check, security and account cancellation, and the about page.
 * It also covers the phone settings activity. openSettings opens the Mine tab and keeps that
 * activity in `main` for later tab switches. It then drains the intents started so far and returns
 * the activity the setting entry starts. Results are checked where they land: in the user cache,
 * shared preferences, the server's data, or the fragment in R.id.container.
 */
package com.dravotec.huixue.mine

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import android.webkit.WebView
import com.allalix.ui2.YxTitleBarA
import com.dravotec.huixue.library.data.channel.cache.impl.UserSpImpl
import com.dravotec.huixue.library.web.WebViewActivity
import com.dravotec.huixue.pad.user.setting.changePassword.ChangePasswordFragment
import com.dravotec.huixue.setting.about.AboutFragment
import com.dravotec.huixue.setting.SettingActivity as PhoneSettingActivity
import org.robolectric.Robolectric
import android.widget.ImageView
import android.widget.TextView
import com.dravotec.huixue.MainActivity
import com.dravotec.huixue.R
import com.dravotec.huixue.user.entrance.PhoneUsersActivity
import com.dravotec.huixue.library.data.channel.cache.SpSource
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.mine.setting.SettingActivity
import com.dravotec.huixue.pad.user.setting.LogoutFragment
import com.dravotec.huixue.pad.user.setting.SecurityFragment
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import java.io.File
import java.text.DecimalFormat

class SettingsTest : MineTestSupport() {

    /**
     * Set only by openSettings; reading it earlier throws, since it is lateinit.
     */
    private lateinit var main: MainActivity

    private fun openSettings(): SettingActivity {
        val host = openMineTab().also { main = it }
        while (nextStartedIntent() != null) continue
        host.findViewById<android.view.View>(R.id.settingBar).performClick()
        return nextActivity()
    }

    /**
     * A getter, so each read asks the Kodein container again for the SpSource preferences.
     */
    private val prefs get() = AppKodein.kodein.instance<SpSource>().yxSp

    @Test
    fun logoutAfterConfirmTellsTheServerAndForgetsTheUser() {
        signIn()
        val settings = openSettings()
        settings.findViewById<TextView>(R.id.logoutBtn).performClick()
        // The button only opens a confirmation dialog; the user stays signed in until it is
        // confirmed.
        assertTrue(users.isLoggedIn())
        confirmDialog()
        assertFalse(users.isLoggedIn())
        // The server marks the logout by adding lastLogoutTime to the user record.
        waitUntil { serverUser().has("lastLogoutTime") }
        settings.finish()
        // Once signed out, each of these tabs starts the user entrance screen instead of showing
        // its content.
        for (tab in listOf(R.id.tab_recent_and_existing_lessons, R.id.tab_mine)) {
            main.tab(tab)
            assertEquals(PhoneUsersActivity::class.java.name, nextStartedIntent()!!.component!!.className)
        }
    }

    @Test
    fun clearCacheShowsTheSizeBeforeAndAfter() {
        signIn()
        // 3 shl 20 is 3,145,728 bytes (3 MB), written under cacheDir so the shown size cannot be
        // zero.
        val image = File(app.cacheDir, "images").apply { mkdirs() }.resolve("a.jpg").apply { writeBytes(ByteArray(3 shl 20)) }
        val settings = openSettings()
        waitUntil { settings.text(R.id.cachedSizeTv).endsWith("MB") }
        // Sums every file in the internal and external cache; listOfNotNull drops a null
        // externalCacheDir. If the image were the only file, 3145728 / 1048576 = 3.0, which
        // formats as "3.00MB".
        val bytes = listOfNotNull(app.cacheDir, app.externalCacheDir).sumOf { dir -> dir.walkTopDown().filter { it.isFile }.sumOf { it.length() } }
        assertEquals(DecimalFormat("#.00").format(bytes / 1048576.0) + "MB", settings.text(R.id.cachedSizeTv))
        settings.findViewById<TextView>(R.id.clearCacheTv).performClick()
        // A longer wait than the default; the label shown after clearing is "0.00B".
        waitUntil(15_000) { settings.text(R.id.cachedSizeTv) == "0.00B" }
        assertFalse(image.exists())
    }

    @Test
    fun eyeProtectionSwitchesOnlyWithTheOverlayPermission() {
        signIn()
        val settings = openSettings()
        val eye = settings.findViewById<ImageView>(R.id.eyeProtectImg)
        // With overlay permission denied, the click must start the system's permission screen and
        // leave the mode preference off.
        ShadowSettings.setCanDrawOverlays(false)
        while (shadowOf(app).nextStartedActivity != null) continue
        val grant = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + app.packageName))
        // Registers an activity for the grant intent, so it resolves in Robolectric's package
        // manager.
        shadowOf(app.packageManager).addResolveInfoForIntent(grant, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "Overlay" }
        })
        eye.performClick()
        assertEquals(grant.action, shadowOf(app).nextStartedActivity.action)
        assertFalse(app.getSharedPreferences("eye_protect", 0).getBoolean("KEY_EYE_PROJECT_MODE", false))

        ShadowSettings.setCanDrawOverlays(true)
        eye.performClick()
        assertTrue(app.getSharedPreferences("eye_protect", 0).getBoolean("KEY_EYE_PROJECT_MODE", false))
        // The switch image must then be created from the "on" drawable.
        assertEquals(R.drawable.icon_switcher_on, shadowOf(eye.drawable).createdFromResId)
    }

    @Test
    fun checkVersionStoresTheAnswerAndShowsTheDotAndTheLabel() {
        signIn()
        val settings = openSettings()
        assertEquals("版本：1.0.0", settings.text(R.id.versionTv))
        // Index 2 of compoundDrawables is the right-hand drawable; with no update known there is
        // none.
        assertNull(settings.findViewById<TextView>(R.id.versionTv).compoundDrawables[2])
        // Raising the server's versionCode makes the check find an update, store key_need_update
        // and show a dialog.
        server.data.getAsJsonObject("appVersion").addProperty("versionCode", 2)
        settings.findViewById<TextView>(R.id.checkVersionKey).performClick()
        waitUntil { prefs.getBoolean("key_need_update", false) }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // A newly opened settings screen reads the stored flag and shows the right-hand drawable.
        val again = openSettings()
        assertNotNull(again.findViewById<TextView>(R.id.versionTv).compoundDrawables[2])
    }

    @Test
    fun securityOpensCancellationWhichSignsOut() {
        signIn()
        val settings = openSettings()
        // Fragment changes are committed asynchronously, so executePendingTransactions runs before
        // each findFragmentById.
        settings.gotoSecurity()
        settings.supportFragmentManager.executePendingTransactions()
        assertTrue(settings.supportFragmentManager.findFragmentById(R.id.container) is SecurityFragment)
        settings.findViewById<TextView>(R.id.cancellationTv).performClick()
        settings.supportFragmentManager.executePendingTransactions()
        assertTrue(settings.supportFragmentManager.findFragmentById(R.id.container) is LogoutFragment)
        settings.findViewById<android.view.View>(R.id.cancellationBtn).performClick()
        confirmDialog()
        assertFalse(users.isLoggedIn())
        assertTrue(settings.isFinishing)
    }

    @Test
    fun aboutOpensThePrivacyPageAndThreeQuickLogoTapsTurnVideoOn() {
        signIn()
        val settings = openSettings()
        settings.findViewById<TextView>(R.id.aboutBtn).performClick()
        settings.supportFragmentManager.executePendingTransactions()
        assertTrue(settings.supportFragmentManager.findFragmentById(R.id.container) is AboutFragment)
        // performClick runs synchronously with no looper time between taps, so the three taps
        // count as quick.
        repeat(3) { settings.findViewById<android.view.View>(R.id.logoIv).performClick() }
        // Reads the flag through the UserSpImpl's own preferences, which assumes the cache bound
        // in Kodein is that class.
        assertTrue((users as UserSpImpl).getSp().getBoolean("key_need_show_video", false))

        settings.findViewById<TextView>(R.id.privacyTv).performClick()
        val page = nextActivity<WebViewActivity>()
        assertEquals("http://privacy.example/privaryPolicy", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals("APP使用许可及隐私协议", page.text(R.id.webTitleTv))

        // The title bar's left icon leaves the about page, so the change-password entry can be
        // clicked.
        settings.findViewById<android.view.View>(R.id.afdTitleBar).let { (it as YxTitleBarA).leftIconView.performClick() }
        settings.supportFragmentManager.executePendingTransactions()
        settings.findViewById<TextView>(R.id.changePasswordTx).performClick()
        settings.supportFragmentManager.executePendingTransactions()
        assertTrue(settings.supportFragmentManager.findFragmentById(R.id.container) is ChangePasswordFragment)
    }

    @Test
    fun thePhoneSettingsSignOutAtOnceAndOpenAbout() {
        signIn()
        // The phone variant is built directly rather than through the Mine tab.
        val settings = Robolectric.buildActivity(PhoneSettingActivity::class.java).setup().get()
        settings.findViewById<TextView>(R.id.aboutBtn).performClick()
        settings.supportFragmentManager.executePendingTransactions()
        assertTrue(settings.supportFragmentManager.findFragmentById(R.id.container) is AboutFragment)
        settings.onBackPressed()
        // Unlike the pad screen, no confirmation is needed: the user is signed out as soon as the
        // button is clicked.
        settings.findViewById<TextView>(R.id.logoutBtn).performClick()
        assertFalse(users.isLoggedIn())
        waitUntil { serverUser().has("lastLogoutTime") }
    }
}
