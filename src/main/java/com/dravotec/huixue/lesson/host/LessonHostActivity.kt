/*
 * Two screens for one of the user's courses. The activity shows the course header from the
 * serialized CourseItem in "lesson_info" and, on first creation, adds a LessonPlanFragment for the
 * "lesson_id" string. The fragment loads that course's lesson plan into its list. Clicking a child
 * view of a row asks the LessonProvider found through ARouter to open that session's cloud-class
 * playback, using the course id and the row's mtgKey.
 */
package com.dravotec.huixue.lesson.host

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseActivity
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.base.mvp.Presenter
import com.dravotec.huixue.library.common.error.extractMessage
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseItem
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.LessonDataSource
import com.dravotec.huixue.library.extensions.bindLessonInfo
import com.dravotec.huixue.library.router.LessonProvider
import com.dravotec.huixue.library.util.CourseFormatter
import com.github.salomonbrys.kodein.instance

/** One of the user's courses ("lesson_info", "lesson_id") and its lesson plan. */
class LessonHostActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_host)
        // The cast throws if the extra is missing or is not a CourseItem.
        val course = intent.getSerializableExtra("lesson_info") as CourseItem
        findViewById<TextView>(R.id.lessonNameTv).bindLessonInfo(CourseFormatter.goodTypeText(course.goodType),
                if (course.subject.isEmpty()) "" else course.subject.first().toString(), course.name)
        findViewById<TextView>(R.id.lessonTeacherTv).text = course.teacher
        // After recreation the fragment manager restores the plan fragment itself; adding it again
        // would stack a second one in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.lessonPlanContainer, LessonPlanFragment.newInstance(intent.getStringExtra("lesson_id").orEmpty()))
                    .commit()
        }
    }
}

/** The lesson plan: each session with its state; an ended one offers its replay. */
class LessonPlanFragment : BaseFragment() {

    private val adapter = LessonPlanAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_lesson_plan, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The id comes from the arguments set by newInstance, or is empty if there are none. It is
        // used both for loading the plan and for playback.
        val courseId = arguments?.getString(COURSE_ID).orEmpty()
        requireView().findViewById<RecyclerView>(R.id.lessonPlanRv).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@LessonPlanFragment.adapter
        }
        // getItem gives null for a position outside the data, and the click is then ignored.
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
            (ARouter.getInstance().build("/hx_lesson/lessonProvider").navigation() as LessonProvider)
                    .enterCloudClassPlayback(this, requireContext(), courseId, item.mtgKey)
        }
        // Runs once for each onActivityCreated. Unlike the course detail screen, this load shows
        // no progress dialog.
        PlanPresenter(this).load(courseId)
    }

    /**
     * PlanPresenter is nested in the fragment, so it can reach the fragment's private adapter
     * directly.
     */
    private class PlanPresenter(override val view: LessonPlanFragment,
                                private val lessonDataSource: LessonDataSource = AppKodein.kodein.instance()) : Presenter {
        fun load(courseId: String) {
            // A successful list replaces the adapter's rows; an error or a failed result only
            // shows a toast.
            lessonDataSource.getLessonPlan(courseId).uiSubscribeBy(
                    onError = { view.toast(it.extractMessage()) },
                    onFail = { view.toast(it.msg) }) { view.adapter.setNewData(it) }
        }
    }

    companion object {
        private const val COURSE_ID = "course_id"

        /**
         * Keeping the id in the arguments lets it survive recreation, since the fragment manager
         * restores the arguments bundle.
         */
        fun newInstance(courseId: String) = LessonPlanFragment().apply {
            arguments = Bundle().apply { putString(COURSE_ID, courseId) }
        }
    }
}
