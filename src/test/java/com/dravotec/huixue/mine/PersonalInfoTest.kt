/*
 * Follows the personal-info and study-coin screens opened from the Mine tab. The first test picks
 * a grade in a dialog and an avatar through a content picker. It then checks that each choice
 * reaches the server record, the Mine tab still open behind, and the user cache. The second test
 * checks the coin balance and the rows of the coin record list.
 */
package com.dravotec.huixue.mine

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v4.app.FragmentActivity
import com.dravotec.huixue.R
import com.dravotec.huixue.library.data.channel.api.entities.Grade
import com.dravotec.huixue.pad.user.personal.PersonalInfoActivity
import com.dravotec.huixue.pad.user.studycoin.RemainCoinActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class PersonalInfoTest : MineTestSupport() {

    @Test
    fun aChosenGradeAndAvatarReachTheServerAndTheMineTab() {
        signIn()
        val host = openMineTab()
        host.findViewById<android.view.View>(R.id.headBg).performClick()
        val personal = nextActivity<PersonalInfoActivity>()
        waitUntil { personal.text(R.id.nameTv) == "王小明" }

        personal.findViewById<android.view.View>(R.id.gradeRow).performClick()
        // clickOnItem takes the item's index in the dialog, so the dialog must list grades in
        // Grade.values() order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Grade.values().indexOf(Grade.GAO_ER))
        waitUntil { personal.text(R.id.gradeTv) == "高二" }
        // The server keeps the grade as a number, and the test expects 36 for GAO_ER.
        assertEquals(36, serverUser().get("grade").asInt)
        // The Mine tab, still open behind, shows the new grade without being reopened.
        assertEquals("高二", host.text(R.id.gradeTv))

        personal.findViewById<android.view.View>(R.id.avatarRow).performClick()
        // The avatar row starts a picker for a result; the test answers it with receiveResult
        // instead of a real picker.
        val picker = shadowOf(personal).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(personal).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/images/7")))
        // The URI string is stored unchanged, both on the server and in the user cache.
        waitUntil { serverUser().get("avatar").asString == "content://media/images/7" }
        waitUntil { users.getAvatar() == "content://media/images/7" }
    }

    @Test
    fun studyCoinsShowTheRemainingCoinsAndTheRecords() {
        signIn()
        val host = openMineTab()
        host.findViewById<android.view.View>(R.id.studyCoinBar).performClick()
        val coins: FragmentActivity = nextActivity<RemainCoinActivity>()
        waitUntil { coins.text(R.id.coinNumTv) == "30" }
        val records = coins.findViewById<android.support.v7.widget.RecyclerView>(R.id.recordRv)
        // Waits for at least two records before forcing measure and layout at 480×800, so child
        // views exist for getChildAt(0).
        waitUntil { records.adapter!!.itemCount >= 2 }
        records.measure(0, 0)
        records.layout(0, 0, 480, 800)
        val first = records.getChildAt(0)
        assertEquals("+20学币", first.findViewById<android.widget.TextView>(R.id.numTv).text.toString())
        // The adapter holds exactly the two seeded records, the first showing "+20学币".
        assertEquals(2, (records.adapter as com.dravotec.huixue.pad.user.studycoin.StudyCoinRecordAdapter).data.size)
    }
}
