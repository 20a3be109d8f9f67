/*
 * Tests the curriculum day list. Logged out, the tab shows its login view, and that view's button
 * asks for the phone-login route. Signed in, today's rows follow the server's mtgKeys in order,
 * the summary counts the lessons that have ended, and each row's button tag gives the lesson's
 * state. A course added on the server then appears after a pull to refresh.
 */
package com.dravotec.huixue.lesson.curriculum

import android.view.View
import android.widget.TextView
import com.dravotec.huixue.R
import com.allalix.calendar.CalendarUtils
import com.google.gson.JsonParser
import kotlinx.android.synthetic.main.fragment_curriculum_huixue.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

internal class DayLessonsTest : CurriculumTestBase() {

    @Test
    fun dayListShowsTheServersLessonsAsksLoggedOutUsersToLogInAndReloadsOnPull() {
        openCurriculum()
        // Before signIn the fragment shows its login view instead of lessons.
        assertEquals(View.VISIBLE, fragment.loginview.visibility)
        fragment.tologinTv.performClick()
        assertRouteAsked("/hx_user/phoneUserActivity")

        // signed in, the tab shows today's lessons
        signIn()
        openCurriculum()
        val today = CalendarUtils.today()
        waitUntil { shownLessons().isNotEmpty() }
        assertEquals(View.GONE, fragment.loginview.visibility)
        val lessons = shownLessons()
        // The order matters as well as the content: the rows must match the server's order.
        assertEquals(serverDay(today), lessons.map { it.mtgKey })
        val now = System.currentTimeMillis()
        // A lesson counts as done once its session end is before now; for example, three lessons
        // with one ended give "共 3 节 完成 1 节".
        assertEquals("共 ${lessons.size} 节 完成 ${lessons.count { it.currentSessionEndTime < now }} 节", fragment.dailyLessonTv.text.toString())
        lessons.forEachIndexed { position, lesson ->
            val button = if (lesson.goodType == 1002) R.id.lessonOne2OneBtn else R.id.lessonXiaoBanBtn
            // The branches are checked in order, so a ready replay gives 4 even before the
            // session's end, and a session that has ended with no replay gives 3.
            val state = when {
                lesson.replayReady -> 4
                now < lesson.currentSessionStartTime -> 1
                now < lesson.currentSessionEndTime -> 2
                else -> 3
            }
            assertEquals(state, fragment.recyclerView.row<TextView>(position, button).tag)
            assertTrue(fragment.recyclerView.row<TextView>(position, R.id.lessonNameTv).text.contains(lesson.name))
        }

        // a lesson added on the server today shows after a pull, once the tab's own loads are in
        settle()
        // firstMinutes is the minutes from now back to today's start, plus one, so the single
        // session lands just after today's start. For example, at 10:00 it is -599. The test then
        // expects c1999-1 among today's lessons.
        val course = JsonParser.parseString("""{"id": "c1999", "userId": "u1001", "name": "加课", "subject": "数学",
            "goodType": 1001, "type": 2, "teacher": {"avatar": "", "liveTeacherName": "周老师"}, "serviceProvider": 0,
            "customerId": "cus-1999", "replayProvider": 0, "firstMinutes": ${(dayStart(today) - now) / 60_000 + 1},
            "everyMinutes": 0, "count": 1, "durationMinutes": 1}""").asJsonObject
        server.array("curriculumCourses").add(course)
        pullToRefresh()
        // The pull must fetch again; the new session appears only after the refresh answers.
        waitUntil { shownLessons().any { it.mtgKey == "c1999-1" } }
        assertEquals(serverDay(today), shownLessons().map { it.mtgKey })
        // The refresh indicator must be off once the new data is in.
        assertTrue(!fragment.refreshLayout.isRefreshing)
    }
}
