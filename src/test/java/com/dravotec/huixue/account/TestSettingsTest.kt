/*
 * Checks that the phone test-settings screen writes its choices to shared state, and that the pad
 * screen, built afterwards, reads the same state back. The shared state covers the environment,
 * HTTP-only mode, the abort-class flag and the two toast switches.
 */
package com.dravotec.huixue.account

import android.widget.CheckBox
import android.widget.RadioButton
import com.dravotec.huixue.R
import com.dravotec.huixue.library.data.channel.cache.SpSource
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.net.env.EnvSettings
import com.dravotec.huixue.library.data.net.interceptor.ENV
import com.dravotec.huixue.user.test.TestSettingActivity
import com.github.salomonbrys.kodein.instance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import com.dravotec.huixue.pad.user.test.TestSettingActivity as PadTestSettingActivity

class TestSettingsTest : AccountTestSupport() {

    /**
     * Casting to CompoundButton lets one helper read both radio buttons and check boxes.
     */
    private fun android.app.Activity.checked(id: Int) = (view(id) as android.widget.CompoundButton).isChecked

    @Test
    fun settingsAreStoredAndReadBack() {
        val phone = Robolectric.buildActivity(TestSettingActivity::class.java).setup().get()
        assertTrue(phone.checked(R.id.releaseRb))
        (phone.view(R.id.testRb) as RadioButton).performClick()
        // The expected umToast value is inverted because the click below flips it, while bossToast
        // is never clicked, so its current value is what the pad screen must show.
        val umToast = !phone.checked(R.id.umToast)
        val bossToast = phone.checked(R.id.bossToast)
        listOf(R.id.onlyHttpCb, R.id.abortClassCb, R.id.umToast).forEach { (phone.view(it) as CheckBox).performClick() }

        assertEquals(ENV.TEST, EnvSettings.env)
        assertTrue(EnvSettings.isOnlyHttp)
        // The abort-class check box persists to the yxSp preferences rather than to EnvSettings.
        assertTrue(AppKodein.kodein.instance<SpSource>().yxSp.getBoolean("abort_class", false))

        val pad = Robolectric.buildActivity(PadTestSettingActivity::class.java).setup().get()
        assertTrue(pad.checked(R.id.testRb))
        assertTrue(pad.checked(R.id.onlyHttpCb))
        assertTrue(pad.checked(R.id.abortClassCb))
        assertEquals(umToast, pad.checked(R.id.umToast))
        assertEquals(bossToast, pad.checked(R.id.bossToast))
        (pad.view(R.id.preReleaseRb) as RadioButton).performClick()
        assertEquals(ENV.PRERELEASE, EnvSettings.env)
    }
}
