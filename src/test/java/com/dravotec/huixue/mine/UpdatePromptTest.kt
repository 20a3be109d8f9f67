package com.dravotec.huixue.mine

import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.widget.TextView
import com.dravotec.huixue.AppUtils
import com.dravotec.huixue.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class UpdatePromptTest : MineTestSupport() {

    @Test
    fun promptsOnlyWhenTheServerHasANewerVersion() {
        var asked = 0
        server.route("GET", "/app/version") { asked++; server.data.getAsJsonObject("appVersion") }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppUtils.updateApp(activity)
        waitUntil { asked == 1 }
        repeat(30) { idleFor(10); Thread.sleep(10) }
        assertNull(ShadowDialog.getLatestDialog())

        server.data.getAsJsonObject("appVersion").apply {
            addProperty("versionCode", 2)
            addProperty("versionName", "1.1.0")
        }
        AppUtils.updateApp(activity)
        waitUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("发现新版本 1.1.0", dialog.findViewById<TextView>(R.id.dialogTitleTv).text.toString())
        dialog.findViewById<TextView>(R.id.dialogRightBtn).performClick()
        val download = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals("https://download.huixue.example/huixue.apk", download.dataString)
    }
}
