/*
 * Exercises the questions screen and the teacher detail screen against the stub server's ask
 * routes. The questions fragment sits in a bare AppCompatActivity. Its phase popup decides how
 * many subject tabs the pager shows, and each tab is a TeacherListFragment that pages, refreshes,
 * fails and retries against GET /teacher/list. The detail activity feeds its feature and case tabs
 * through RxBus events and pages its remarks 20 at a time. The helpers below walk fragment
 * managers and view trees, and they build the teacher and judgement JSON that tests append to
 * server data before opening a screen.
 */
package com.dravotec.huixue.ask

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravotec.huixue.AppTest
import com.dravotec.huixue.R
import com.dravotec.huixue.ask.teacherDetail.TeacherDetailActivity
import com.dravotec.huixue.ask.teacherDetail.case_.TeachCaseFragment
import com.dravotec.huixue.ask.teacherDetail.feature.TeachFeatureFragment
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.utils.rxbus.event.TeachFeatureEvent
import com.dravotec.huixue.ask.teacherDetail.remark.TeachRemarkFragment
import com.dravotec.huixue.ask.teacherList.TeacherListFragment
import com.dravotec.huixue.library.data.channel.api.entities.Subject
import com.dravotec.huixue.library.data.channel.api.entities.respond.TeachingCase
import com.dravotec.huixue.library.data.channel.cache.SpSource
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.github.salomonbrys.kodein.instance
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.ApiError
import stubserver.AskRoutes

class AskTest : AppTest() {

    @Test
    fun askScreenPicksAPhaseInItsPopupAndShowsOneTeacherListPerSubject() {
        var ask = openAsk()
        val box = ask.requireView().findViewById<CheckBox>(R.id.centerCB)
        // Tabs exist only once the subjects have loaded, so the titles are polled rather than read
        // at once.
        waitUntil { tabTitles(ask).isNotEmpty() }
        assertEquals("小学答疑", box.text)
        assertEquals(listOf("语文", "数学", "英语", "物理", "化学"), tabTitles(ask))

        box.performClick()
        // latestPopupWindow is Robolectric's record of the last PopupWindow the app showed, here
        // the phase picker opened by the check box.
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        viewWithText(popup.contentView, "初中答疑").performClick()
        // Gives the popup's dismissal and the pager rebuild time to run on the main looper.
        idleFor(100)
        assertFalse(popup.isShowing)
        assertFalse(box.isChecked)
        assertEquals("初中答疑", box.text)
        // Picking the junior phase replaces the 5 primary subjects with 9 tabs.
        assertEquals(9, tabTitles(ask).size)
        // each tab lists the phase's teachers of its subject
        waitUntil { shownTeachers(ask, Subject.MATHEMATICS).map { it.displayName } == listOf("张明", "李红") }

        // the phase is kept: the screen opens on it next time
        assertEquals(2, AppKodein.kodein.instance<SpSource>().yxSp.getInt("ask_curr_grade", -1))
        // A fresh fragment in a new host must start from the stored grade, so it comes up on the
        // junior phase with 9 tabs and no popup.
        ask = openAsk()
        waitUntil { tabTitles(ask).size == 9 }
        assertEquals("初中答疑", ask.requireView().findViewById<CheckBox>(R.id.centerCB).text)
    }

    @Test
    fun teacherListPagesRefreshesRetriesAndOpensATeacher() {
        // addTeachers appends 21 generated teachers to askTeachers, so together with the existing
        // one there are 22: a first page of 20 and a second page of 2.
        addTeachers(21)                                   // with 李红: 22 primary maths teachers
        val ask = openAsk()
        waitUntil { tabTitles(ask).isNotEmpty() }
        // Page 1 is the maths tab, which is why the test selects it before reading its list.
        ask.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        waitUntil { shownTeachers(ask, Subject.MATHEMATICS).size == 20 }
        val list = teacherList(ask, Subject.MATHEMATICS)
        val rv = list.requireView().findViewById<RecyclerView>(R.id.teacherRv)
        val first = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("李红", first.findViewById<TextView>(R.id.teacherNameTv).text)
        assertEquals("上海", first.findViewById<TextView>(R.id.teachLocaleTv).text)
        assertEquals(View.GONE, first.findViewById<View>(R.id.teachLevelTv).visibility)

        // load more: the next page, then an empty one ends the list
        waitUntil { list.adapter.loadMoreViewCount == 1 }
        scrollToEnd(rv)
        waitUntil { shownTeachers(ask, Subject.MATHEMATICS).size == 22 }
        // The second scroll asks for a third page, which comes back empty, so after 500 ms the
        // count must still be 22.
        scrollToEnd(rv)
        idleFor(500)
        assertEquals(22, shownTeachers(ask, Subject.MATHEMATICS).size)

        // pull to refresh: the first page again, with a teacher added meanwhile
        server.data.add("askTeachers", JsonArray().apply { add(teacher("t9000", "新老师", 1, 2)); addAll(server.array("askTeachers")) })
        val refresh = list.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshView)
        // The refresh reloads from page one, so the list drops back to 20 rows with the newly
        // inserted teacher at the top.
        pull(refresh)
        waitUntil { shownTeachers(ask, Subject.MATHEMATICS).size == 20 && !refresh.isRefreshing }
        assertEquals("新老师", shownTeachers(ask, Subject.MATHEMATICS)[0].displayName)

        // a failed load shows the fail page; retry loads again
        server.route("GET", "/teacher/list") { throw ApiError(500, "busy") }
        // With /teacher/list overridden to throw a 500 ApiError, the refresh fails and the
        // fragment hides the refresh layout behind its error page.
        pull(refresh)
        val failPage = list.requireView().findViewById<View>(R.id.emptyErrorView)
        waitUntil { failPage.visibility == View.VISIBLE }
        assertEquals(View.GONE, refresh.visibility)
        // Building AskRoutes on the server again, before the retry click, is what the test relies
        // on to bring back the working list route.
        AskRoutes(server)
        // viewOfType returns the first Button in the error page's tree, which is its retry button.
        viewOfType<Button>(failPage).performClick()
        waitUntil { shownTeachers(ask, Subject.MATHEMATICS).size == 20 }
        assertEquals(View.GONE, failPage.visibility)

        // a row opens the teacher's page
        idleFor(600)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // nextStartedActivity pops the intent the app last started. Row 0 is t9000 since the
        // refresh, so that id must arrive as TEACHER_ID.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TeacherDetailActivity::class.java.name, intent.component!!.className)
        assertEquals("t9000", intent.getStringExtra("TEACHER_ID"))

        // a pull while the next page loads is dropped, and its spinner stops
        waitUntil { list.adapter.loadMoreViewCount == 1 }
        // With the list route slowed by 300, the load-more request is still in flight when the
        // pull arrives.
        slow("GET", "/teacher/list", 300)
        scrollToEnd(rv)
        // The spinner is turned on by hand so the assertion can show that the dropped refresh
        // stops it.
        refresh.isRefreshing = true
        pull(refresh)
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun teacherDetailShowsHeaderTabsAndRemarksRetriesAndGoesBack() {
        // Adds 25 judgements to t1001, timed 1_700_000_000_000 minus 1 to 25, so each is one
        // millisecond older than the one before. They fill a first page of 20 and a second page of
        // 5.
        server.data.getAsJsonObject("judgements").add("t1001", JsonArray().apply {
            (1..25).forEach { add(judgement("学生$it", 1_700_000_000_000L - it)) }
        })
        // The detail request fails first, so the activity opens on its error page.
        server.route("GET", "/teacher/detail") { throw ApiError(500, "busy") }
        TeacherDetailActivity.Companion.launch(host(), "t1001")
        val activity = nextActivity<TeacherDetailActivity>()
        val root = activity.findViewById<View>(android.R.id.content)
        val failPage = root.findViewById<View>(R.id.emptyErrorView)
        waitUntil { failPage.visibility == View.VISIBLE }

        AskRoutes(server)
        viewOfType<Button>(failPage).performClick()
        waitUntil { text(root, R.id.teacherNameTv) == "张明" }
        assertEquals(View.GONE, failPage.visibility)
        assertEquals("1.2万", text(root, R.id.teachCountTv))
        assertEquals("8", text(root, R.id.teachAgeTv))
        assertEquals("高级教师", text(root, R.id.teacherLevelTv))
        assertEquals("初中、高中  |  数学", text(root, R.id.teachRangeContentTv))
        // the feature and case tabs get their data through the bus
        assertEquals("善于把难题拆成小步", text(root, R.id.teacherIntroTv))
        assertEquals("市级优秀教师", text(root, R.id.trophyTv))
        assertEquals("#耐心# #思路清晰# ", text(root, R.id.labelTv))
        // childOf reaches the tab fragments as children of the activity's first fragment.
        val cases = childOf<TeachCaseFragment>(activity).requireView().findViewById<RecyclerView>(R.id.teachCaseRv)
        assertEquals(listOf("小林", "小周"), (cases.adapter as BaseQuickAdapter<*, *>).data.map { (it as TeachingCase).studentName })

        // remarks come 20 at a time
        val remarks = childOf<TeachRemarkFragment>(activity).requireView().findViewById<RecyclerView>(R.id.teachRemarkRv)
        val remarkAdapter = remarks.adapter as BaseQuickAdapter<*, *>
        waitUntil { remarkAdapter.data.size == 20 && remarkAdapter.loadMoreViewCount == 1 }
        // Selects the remark tab, index 2, before scrolling to its end asks for the next page.
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        scrollToEnd(remarks)
        // The second page brings the 5 remaining remarks: 20 + 5 = 25.
        waitUntil { remarkAdapter.data.size == 25 }

        root.findViewById<View>(R.id.backImage).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theBusFedTabsOutliveTheirViews() {
        TeacherDetailActivity.Companion.launch(host(), "t1001")
        val activity = nextActivity<TeacherDetailActivity>()
        waitUntil { text(activity.findViewById(android.R.id.content), R.id.teacherNameTv) == "张明" }
        val feature = childOf<TeachFeatureFragment>(activity)
        val crashes = mutableListOf<Throwable>()   // on a device, an error no subscriber handles ends the app
        // Collects errors that reach RxJava's global handler instead of letting them propagate, so
        // a subscriber failing without a view shows up in crashes.
        RxJavaPlugins.setErrorHandler { crashes += it }
        // as a pager does with a page beyond its reach: the view goes, the fragment stays
        feature.requireFragmentManager().beginTransaction().detach(feature).commitNow()
        // Posted while the feature tab has no view, so its handler must cope with the missing view
        // or an error lands in crashes.
        RxBus.post(TeachFeatureEvent("善于举一反三", "", "", emptyList()))
        feature.requireFragmentManager().beginTransaction().attach(feature).commitNow()
        // After the reattach, the next event must reach the newly created view.
        RxBus.post(TeachFeatureEvent("善于举一反三", "", "", emptyList()))
        assertEquals("善于举一反三", text(feature.requireView(), R.id.teacherIntroTv))
        // Restores the default global handler so later tests are not affected.
        RxJavaPlugins.setErrorHandler(null)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun remarksOfATeacherWithoutAnyRecordShowTheEmptyPageNotAFailure() {
        TeacherDetailActivity.Companion.launch(host(), "t1003")
        val activity = nextActivity<TeacherDetailActivity>()
        waitUntil { text(activity.findViewById(android.R.id.content), R.id.teacherNameTv) == "王芳" }
        val remarkAdapter = childOf<TeachRemarkFragment>(activity).adapter
        // The adapter's empty view is a wrapper, and its first child is the page shown for empty
        // or failed loads.
        val page = (remarkAdapter.emptyView as ViewGroup).getChildAt(0)
        waitUntil { page.visibility == View.VISIBLE }
        assertEquals(1, remarkAdapter.getEmptyViewCount())
        assertEquals(View.GONE, viewOfType<Button>(page).visibility)     // the retry button is the fail page's
    }

    // ---- helpers ----

    /** Nothing in the app shows the questions screen: a plain activity hosts it here. */
    private fun openAsk(): AskFragment {
        // commitNow adds the fragment synchronously, so requireView works as soon as this returns.
        val fragment = AskFragment.newInstance()
        host().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun host(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup because AppCompat widgets inflated during setup need an
        // AppCompat theme.
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    private fun tabTitles(ask: AskFragment): List<String> {
        // Yields an empty list while the pager has no adapter yet, so callers can poll it.
        val adapter = ask.requireView().findViewById<ViewPager>(R.id.viewPager).adapter ?: return emptyList()
        return (0 until adapter.count).map { adapter.getPageTitle(it).toString() }
    }

    /**
     * Throws if no list for the subject has a view, so it is called only after shownTeachers has
     * seen one.
     */
    private fun teacherList(ask: AskFragment, subject: Subject): TeacherListFragment =
            ask.childFragmentManager.fragments.filterIsInstance<TeacherListFragment>()
                    .first { it.arguments!!.getSerializable("EXTRA_SUBJECT") == subject && it.view != null }

    /**
     * Unlike teacherList, this gives an empty list when the tab's fragment is missing, viewless or
     * not added, so waitUntil can poll it before the tab exists.
     */
    private fun shownTeachers(ask: AskFragment, subject: Subject) =
            ask.childFragmentManager.fragments.filterIsInstance<TeacherListFragment>()
                    .firstOrNull { it.arguments!!.getSerializable("EXTRA_SUBJECT") == subject && it.view != null }
                    ?.let { if (it.isAdded) it.adapter.data else null } ?: emptyList()

    /**
     * Takes the first fragment of the activity and the first child of type T inside it.
     */
    private inline fun <reified T : Fragment> childOf(activity: TeacherDetailActivity): T =
            activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<T>().first()

    private fun scrollToEnd(rv: RecyclerView) {
        // The last adapter position is the load-more row whenever one shows, so scrolling there
        // asks for the next page.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        idleFor(100)
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    private fun viewWithText(root: View, text: String): View = views(root).first { (it as? TextView)?.text == text }

    private inline fun <reified T : View> viewOfType(root: View): T = views(root).filterIsInstance<T>().first()

    /**
     * Depth-first walk that lists the root before its children's subtrees.
     */
    private fun views(root: View): List<View> =
            listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun addTeachers(count: Int) = server.array("askTeachers").apply {
        (1..count).forEach { add(teacher("t2%03d".format(it), "老师$it", 1, 2)) }
    }

    /**
     * Only id, name, phase and subject vary; the other fields are fixed placeholders.
     */
    private fun teacher(id: String, name: String, phase: Int, subject: Int) = JsonObject().apply {
        addProperty("id", id)
        addProperty("displayName", name)
        addProperty("avatar", "")
        addProperty("levelText", "")
        addProperty("locale", "")
        addProperty("judgementScore", 4)
        addProperty("teachingAge", 1)
        add("phases", JsonArray().apply { add(phase) })
        add("subjects", JsonArray().apply { add(subject) })
    }

    /**
     * Each judgement has score 5 and a fixed comment, and only the student name and time differ.
     */
    private fun judgement(name: String, time: Long) = JsonObject().apply {
        add("student", JsonObject().apply { addProperty("avatar", ""); addProperty("name", name) })
        addProperty("studentJudgementTime", time)
        addProperty("studentJudgementComment", "好")
        addProperty("studentJudgementScore", 5)
    }
}
