package com.dravotec.huixue.lesson.curriculum

import android.Manifest
import android.content.pm.PackageManager
import android.widget.TextView
import com.dravotec.huixue.R
import com.dravotec.cloundclass.activity.StudentActivity
import com.dravotec.huixue.lesson.historylessons.reportpage.ReportPageActivity
import android.content.Intent
import com.dravotec.huixue.lesson.playback.o2o.ReplayLocalActivity
import com.dravotec.huixue.library.permission.PermissionFragment
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.utils.rxbus.event.CourseIdEvent
import kotlinx.android.synthetic.main.activity_report_page.*
import kotlinx.android.synthetic.main.fragment_curriculum_huixue.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

internal class LessonButtonTest : CurriculumTestBase() {

    // the main screen's permissions were granted on an earlier run; the classroom's are missing
    private val mainPermissions = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
    private val classroomPermissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    private fun clickButton(mtgKey: String) {
        val position = showDayOf(mtgKey)
        val id = if (shownLessons()[position].goodType == 1002) R.id.lessonOne2OneBtn else R.id.lessonXiaoBanBtn
        idleFor(600)
        fragment.recyclerView.row<TextView>(position, id).performClick()
    }

    /** Enters the running session [mtgKey]; the classroom permissions are asked for until granted. */
    private fun enter(mtgKey: String): StudentActivity {
        ShadowToast.reset()
        clickButton(mtgKey)
        idleFor(100)
        val activity = fragment.requireActivity()
        (activity.supportFragmentManager.findFragmentByTag("HxPermissionFragment") as PermissionFragment?)?.let {
            assertEquals(classroomPermissions.toList(), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
            while (shadowOf(app).nextStartedActivity != null) Unit // the system's permission screen
            shadowOf(app).grantPermissions(*classroomPermissions)
            it.onRequestPermissionsResult(0x5e, classroomPermissions, IntArray(classroomPermissions.size) { PackageManager.PERMISSION_GRANTED })
        } ?: assertTrue(classroomPermissions.all { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED })
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("进入课堂成功") == true && shadowOf(app).peekNextStartedActivity() != null }
        return nextActivity()
    }

    @Test
    fun lessonButtonsActByTheLessonsState() {
        signIn()
        shadowOf(app).grantPermissions(*mainPermissions)
        openCurriculum()

        clickButton("c1004-1")
        assertEquals("课程还未开始哦~", ShadowToast.getTextOfLatestToast())

        // a class lesson enters the live classroom with the parameters the server gives, once permitted
        assertTrue(classroomPermissions.none { app.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED })
        val live = enter("c1006-1").room
        assertEquals(listOf("room-c1006-1", "u1001", "王小明", "token-c1006-1-u1001", "c1006", false),
                listOf(live.roomId, live.userId, live.userName, live.token, live.courseId, live.cloud))

        // a one-to-one lesson of service provider 10 enters the cloud classroom
        val student = enter("c1003-1")
        val cloud = student.room
        assertEquals(listOf("room-c1003-1", "cus-1003", "王小明", "pw-c1003-1", "c1003-1", true),
                listOf(cloud.roomId, cloud.userId, cloud.userName, cloud.token, cloud.mtgKey, cloud.cloud))
        // leaving a lesson that has not ended yet opens no report
        student.finish()
        idleFor(100)
        assertNull(shadowOf(app).nextStartedActivity)

        // an ended lesson's replay: the server's replay video plays
        clickButton("c1001-20")
        var replay: Intent? = null
        waitUntil { nextStartedIntent()?.also { replay = it } != null }
        assertEquals(ReplayLocalActivity::class.java.name, replay!!.component!!.className)
        assertEquals(server.baseUrl + "replay/c1001-20.mp4", replay!!.getStringExtra("key_local_url"))

        // a finished one-to-one lesson opens its report when its classroom tells the course was left
        showDayOf("c1005-1")
        RxBus.post(CourseIdEvent("c1005"))
        val report = nextActivity<ReportPageActivity>()
        assertEquals("初一化学1对1", report.courseNameTv.text.toString())
        assertEquals("钱老师", report.teacherNameTv.text.toString())
        assertFalse(report.intent.getBundleExtra("lessonInfo")!!.getBoolean("studentReport"))
    }
}
