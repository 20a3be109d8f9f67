/*
 * Shows one course's detail page for the id given to start(). onCreate sets up the outline list
 * and the teacher-introduction fragment, then a private presenter fetches the detail. Its success
 * callback returns to showDetail, which fills the header views, passes the teacher and assistant
 * to the fragment and replaces the outline rows. A progress dialog opens before the request and
 * closes in its finally callback, whatever the outcome.
 */
package com.dravotec.huixue.lesson.course

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.dravotec.huixue.R
import com.dravotec.huixue.lesson.course.courseOutline.CourseOutlineAdapter
import com.dravotec.huixue.lesson.course.teacherIntro.TeacherIntroFragment
import com.dravotec.huixue.library.base.mvp.BaseActivity
import com.dravotec.huixue.library.base.mvp.MvpView
import com.dravotec.huixue.library.base.mvp.Presenter
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseDetail
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.LessonDataSource
import com.dravotec.huixue.library.common.error.extractMessage
import com.dravotec.huixue.library.extensions.showPrice
import com.dravotec.huixue.library.util.CourseFormatter
import com.github.salomonbrys.kodein.instance
import org.jetbrains.anko.startActivity

/** A course's page: the course, its teacher's introduction and its outline. */
class HomeCourseDetailActivity : BaseActivity() {

    companion object {
        private const val COURSE_ID = "course_id"

        /**
         * The id travels as the "course_id" string extra, the key onCreate reads back.
         */
        fun start(context: Context, courseId: String) = context.startActivity<HomeCourseDetailActivity>(COURSE_ID to courseId)
    }

    private val outlineAdapter = CourseOutlineAdapter()
    private lateinit var teacherIntroFragment: TeacherIntroFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_course_detail)
        findViewById<RecyclerView>(R.id.courseOutlineRv).apply {
            layoutManager = LinearLayoutManager(this@HomeCourseDetailActivity)
            adapter = outlineAdapter
        }
        // A recreated activity gets its fragment back from the fragment manager, so that one is
        // reused; adding another would put a second fragment in the container. commitNow attaches
        // a new one at once, before the request below starts.
        teacherIntroFragment = supportFragmentManager.findFragmentById(R.id.teacherIntroContainer) as? TeacherIntroFragment
                ?: TeacherIntroFragment().also {
                    supportFragmentManager.beginTransaction().add(R.id.teacherIntroContainer, it).commitNow()
                }
        // A missing extra becomes an empty id, which is still sent to the data source.
        CourseDetailPresenter(this).load(intent.getStringExtra(COURSE_ID).orEmpty())
    }

    fun showDetail(detail: CourseDetail) {
        val course = detail.course
        // The tag pairs the goodType text with the first subject entry; a course with no subject
        // gets an empty second part.
        CourseFormatter.setTagText(findViewById(R.id.detailTitleTv), CourseFormatter.goodTypeText(course.goodType),
                if (course.subject.isNotEmpty()) course.subject[0].toString() else "", course.name)
        findViewById<TextView>(R.id.detailTimeTv).text = course.timeString
        findViewById<TextView>(R.id.detailIntroTv).text = course.signUpIntro
        // -1 means there is no promotion price. With promotionPrice 8800 and price 9900 the view
        // shows 8800; with promotionPrice -1 it shows 9900.
        findViewById<TextView>(R.id.detailPriceTv).text = showPrice(if (course.promotionPrice != -1) course.promotionPrice else course.price)
        teacherIntroFragment.showTeacherIntro(detail.teacherIntro, detail.assistant)
        outlineAdapter.setNewData(detail.outline)
    }

    /**
     * The data source defaults to the Kodein instance. Holding the activity as its view lets
     * uiSubscribeBy add the request to the activity's disposables, which BaseActivity disposes in
     * onDestroy.
     */
    private class CourseDetailPresenter(override val view: HomeCourseDetailActivity,
                                        private val lessonDataSource: LessonDataSource = AppKodein.kodein.instance()) : Presenter {
        fun load(courseId: String) {
            view.showProgress()
            lessonDataSource.getCourseDetail(courseId).uiSubscribeBy(
                    onError = { view.toast(it.extractMessage()) },
                    onFail = { view.toast(it.msg) },
                    onFinally = { view.dismissProgress() }) { view.showDetail(it) }
        }
    }
}
