/*
 * Fills the report header from the "lessonInfo" bundle extra: course name, teacher name and the
 * session's time span, built from the start and end times in milliseconds.
 */
package com.dravotec.huixue.lesson.historylessons.reportpage

import android.os.Bundle
import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseActivity
import com.dravotec.huixue.library.util.DateFormatter
import kotlinx.android.synthetic.main.activity_report_page.*
import java.util.Date

/** The study report of a finished one-to-one lesson, given in the extra "lessonInfo". */
class ReportPageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_page)
        // Without the extra, an empty bundle stands in. The names then come back null and both
        // times read as 0, the epoch instant.
        val info = intent.getBundleExtra("lessonInfo") ?: Bundle()
        courseNameTv.text = info.getString("courseName")
        teacherNameTv.text = info.getString("teacherName")
        // The end time is printed as hour and minute only, giving text such as "yyyy.MM.dd
        // HH:mm-HH:mm".
        lessonTimeTv.text = DateFormatter.format(Date(info.getLong("currentSessionStartTime")), "yyyy.MM.dd HH:mm") +
                "-" + DateFormatter.format(Date(info.getLong("currentSessionEndTime")), "HH:mm")
        backIv.setOnClickListener { finish() }
    }
}
