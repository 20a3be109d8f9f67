/*
 * Tests the history-lessons screen against the server's history answers. The one-to-one tab shows
 * a page of 20 and loads the rest when scrolled to its end. Choosing a subject filters the list.
 * The class-course tab keeps that subject, and tapping one of its courses opens
 * PadPlaybackDetailActivity with the course. A subject with no lessons, and a user with no
 * courses, both show an empty page whose button closes the screen and leaves HomeFragment visible
 * on the main screen. list and shown look up the record fragment's list again on each call.
 */
package com.dravotec.huixue.lesson.curriculum

import android.support.v7.widget.RecyclerView
import android.view.View
import com.dravotec.huixue.MainActivity
import com.dravotec.huixue.R
import com.dravotec.huixue.home.HomeFragment
import com.dravotec.huixue.lesson.historylessons.HistoryLessonActivity
import com.dravotec.huixue.lesson.playback.pad.PadPlaybackDetailActivity
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseItem
import com.dravotec.huixue.library.data.channel.api.entities.respond.Lesson
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.activity_history_lesson.*
import kotlinx.android.synthetic.main.fragment_curriculum_huixue.*
import kotlinx.android.synthetic.main.fragment_study_record_list.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

internal class HistoryLessonsTest : CurriculumTestBase() {

    /**
     * Reassigned each time the history screen is opened.
     */
    private lateinit var history: HistoryLessonActivity

    /**
     * Idles first so pending loads reach the adapter, then takes recordRv from the fragment now in
     * historyContainer.
     */
    private fun list(): RecyclerView {
        idleFor(100)
        return history.supportFragmentManager.findFragmentById(R.id.historyContainer)!!.recordRv
    }

    /**
     * Nulls in the adapter data are dropped before comparing.
     */
    private fun shown(): List<Any> = (list().adapter as BaseQuickAdapter<*, *>).data.filterNotNull()

    /**
     * Finds the subject view whose tag equals the name; first throws if no subject has that tag.
     */
    private fun chooseSubject(name: String) = (0 until history.subjectLayout.childCount).map { history.subjectLayout.getChildAt(it) }
            .first { it.tag == name }.performClick()

    private fun chooseLessonsFromTheEmptyPage(main: MainActivity) {
        // The empty page's button is the sign that loading ended with nothing to show.
        waitUntil { list().findViewById<View>(R.id.tv_toXuanke)?.isShown == true }
        assertTrue(shown().isEmpty())
        list().findViewById<View>(R.id.tv_toXuanke).performClick()
        // The button finishes the history screen before the main screen shows its home fragment.
        assertTrue(history.isFinishing)
        idleFor(100)
        assertTrue(main.supportFragmentManager.fragments.single { it.isVisible } is HomeFragment)
    }

    @Test
    fun historyListsComeFromTheServerWithSubjectFilterLoadMoreAndEmptyPage() {
        signIn()
        openCurriculum()
        fragment.historyLesson.performClick()
        history = nextActivity()
        // Limit 100 takes the whole history in one answer, to compare with the paged list.
        val past = serverGet("lesson/history?limit=100&offset=0").map { it.asJsonObject.get("mtgKey").asString }
        // More than 20 lessons are needed so that a second page exists.
        assertTrue(past.size > 20)

        // the one-to-one tab: a page of 20, the rest when the list is scrolled to its end
        waitUntil { shown().size == 20 }
        assertEquals(past.take(20), shown().map { (it as Lesson).mtgKey })
        // Scrolling to the last position triggers the next page.
        list().scrollToPosition(list().adapter!!.itemCount - 1)
        waitUntil { shown().size == past.size }

        // one subject
        chooseSubject("英语")
        // The subject is URL-encoded because it is sent in the query string.
        val english = serverGet("lesson/history?limit=100&offset=0&subject=" + java.net.URLEncoder.encode("英语", "UTF-8")).map { it.asJsonObject.get("mtgKey").asString }
        waitUntil { shown().isNotEmpty() }
        assertEquals(english.take(20), shown().map { (it as Lesson).mtgKey })

        // the class-course tab keeps the subject: the user's courses of it with lessons taken
        history.tabClassTv.performClick()
        waitUntil { shown().isNotEmpty() }
        // With 英语 still chosen, the class tab lists only course c1002.
        assertEquals(listOf("c1002"), shown().map { (it as CourseItem).id })
        list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The tapped course opens PadPlaybackDetailActivity, and the next lines check its
        // courseType and courseItem extras.
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(PadPlaybackDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(1003, detail.getIntExtra("courseType", 0))
        assertEquals("c1002", (detail.getSerializableExtra("courseItem") as CourseItem).id)

        // a subject without lessons shows the empty page, whose button leads to the main screen's lessons tab
        val main = fragment.activity as MainActivity
        // 地理 is chosen on the one-to-one tab; it has no lessons, so the empty page shows.
        history.tab1v1Tv.performClick()
        chooseSubject("地理")
        chooseLessonsFromTheEmptyPage(main)

        // so does the class-course list of a user without courses
        server.array("curriculumCourses").run { filter { it.asJsonObject.get("userId").asString == "u1001" }.forEach { remove(it) } }
        // Returns to the curriculum tab so historyLesson can open a new history screen.
        main.tab(R.id.tab_curriculum)
        fragment.historyLesson.performClick()
        history = nextActivity()
        // After user u1001's courses are removed, the class tab is empty too.
        history.tabClassTv.performClick()
        chooseLessonsFromTheEmptyPage(main)
    }
}
