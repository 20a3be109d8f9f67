/*
 * Shows a tab row, a subject row and a container for the lesson list. Every click goes through
 * show(), which records the course type and subject, updates the selection and colours, and puts a
 * fresh list fragment for that pair into historyContainer. The screen also finishes when a
 * ToXuankeEvent arrives on RxBus; that subscription is bound to this activity's lifecycle.
 */
package com.dravotec.huixue.lesson.historylessons

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.dravotec.huixue.R
import com.dravotec.huixue.lesson.historylessons.lessonlist.pad.LessonList1V1PadFragment
import com.dravotec.huixue.lesson.historylessons.lessonlist.pad.LessonListClassPadFragment
import com.dravotec.huixue.library.base.mvp.BaseActivity
import com.dravotec.huixue.library.common.rx.bindLifecycle
import com.dravotec.huixue.library.common.rx.subscribe
import com.dravotec.huixue.library.data.channel.api.entities.Subject
import com.dravotec.huixue.library.extensions.color
import com.dravotec.huixue.library.extensions.dip
import com.dravotec.huixue.library.util.CourseFormatter
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.utils.rxbus.event.ToXuankeEvent
import kotlinx.android.synthetic.main.activity_history_lesson.*

/**
 * The user's past lessons: the one-to-one list (good type 1002) or the class-course list (1003),
 * of all subjects or of the one chosen in the subject row.
 */
class HistoryLessonActivity : BaseActivity() {

    /** 1002 one-to-one, 1003 class courses. */
    var courseType = 1002
        private set
    /** The chosen subject's name; "" for all subjects. */
    var subject = ""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_lesson)
        backIv.setOnClickListener { finish() }
        tab1v1Tv.text = CourseFormatter.goodTypeText(1002)
        tabClassTv.text = CourseFormatter.goodTypeText(1001)
        tab1v1Tv.setOnClickListener { show(1002, subject) }
        tabClassTv.setOnClickListener { show(1003, subject) }
        (listOf("全部" to "") + Subject.values().filter { it != Subject.NONE }.map { it.text to it.text }).forEach { (label, name) ->
            subjectLayout.addView(TextView(this).apply {
                text = label
                // The tag holds the subject name, an empty string for the first entry. show()
                // compares it with subject to colour the chosen label.
                tag = name
                gravity = Gravity.CENTER
                setPadding(dip(12), dip(8), dip(12), dip(8))
                setOnClickListener { show(courseType, name) }
            })
        }
        // These fields are not saved in instance state, so a recreated screen starts again at 1002
        // with all subjects.
        show(courseType, subject)
        // choosing lessons is the main screen's lessons tab, which shows once this screen gives way
        RxBus.add(ToXuankeEvent::class.java).subscribe(onNext = { finish() }).bindLifecycle(this)
    }

    private fun show(courseType: Int, subject: String) {
        this.courseType = courseType
        this.subject = subject
        tab1v1Tv.isSelected = courseType == 1002
        tabClassTv.isSelected = courseType == 1003
        // Only the label whose tag equals subject gets r25 and the rest get c21. For example, with
        // subject "" only the first label is highlighted.
        for (i in 0 until subjectLayout.childCount) {
            (subjectLayout.getChildAt(i) as TextView).setTextColor(color(if (subjectLayout.getChildAt(i).tag == subject) R.color.r25 else R.color.c21))
        }
        // A new fragment is built on every call, so tapping the current tab or subject reloads the
        // list.
        val list = if (courseType == 1002) LessonList1V1PadFragment.newInstance(subject) else LessonListClassPadFragment.newInstance(subject)
        // Allowing state loss keeps a tap after onSaveInstanceState from throwing; such a
        // replacement may then be missing when the state is restored.
        supportFragmentManager.beginTransaction().replace(R.id.historyContainer, list).commitAllowingStateLoss()
    }
}
