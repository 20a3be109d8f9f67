/*
 * Checks the update prompt that follows a main-activity launch. The version route is replaced so
 * the test can count requests. A first launch with the seeded version shows no prompt. A second
 * launch after raising versionCode shows a prompt titled with the new versionName, and its confirm
 * button starts an ACTION_VIEW intent for the download URL.
 */
package com.dravotec.huixue.mine

import android.app.Dialog
import android.content.Intent
import android.widget.TextView
import com.dravotec.huixue.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class UpdatePromptTest : MineTestSupport() {

    /**
     * Picks the latest shown dialog whose title starts with the update prefix, so other dialogs on
     * screen are ignored.
     */
    private fun updatePrompt(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
        it.findViewById<TextView>(R.id.dialogTitleTv)?.text?.startsWith("发现新版本") == true
    }

    @Test
    fun promptsThreeSecondsAfterStartOnlyWhenTheServerHasANewerVersion() {
        var asked = 0
        server.route("GET", "/app/version") { asked++; server.data.getAsJsonObject("appVersion") }
        signIn()
        launchMain()
        // 3000 ms of looper time covers the delay before the check that the test name gives.
        idleFor(3000)
        // The wait is for the second version request of this launch.
        waitUntil { asked == 2 }
        // Thirty rounds of 10 ms looper time plus a real sleep give a late response time to reach
        // the main thread before no prompt is asserted.
        repeat(30) { idleFor(10); Thread.sleep(10) }
        assertNull(updatePrompt())

        server.data.getAsJsonObject("appVersion").apply {
            addProperty("versionCode", 2)
            addProperty("versionName", "1.1.0")
        }
        launchMain()
        idleFor(3000)
        waitUntil { updatePrompt() != null }
        assertEquals("发现新版本 1.1.0", updatePrompt()!!.findViewById<TextView>(R.id.dialogTitleTv).text.toString())
        // Drains earlier intents, so the one read next comes from the confirm button.
        while (nextStartedIntent() != null) continue
        updatePrompt()!!.findViewById<TextView>(R.id.dialogRightBtn).performClick()
        val download = org.robolectric.Shadows.shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals("https://download.huixue.example/huixue.apk", download.dataString)
    }
}
