/*
 * Binds each CourseItem to one item_remain_lesson row, with all formatting done by
 * CourseFormatter. The name line gets a type name, the subject's first character and the course
 * name. The time line gets the start and end dates, and another line gets the teacher. The info
 * line shows either the current session's schedule with the remaining and total counts, or the
 * counts alone once none remain.
 */
package com.dravotec.huixue.lesson.remain

import android.widget.TextView
import com.dravotec.huixue.R
import com.dravotec.huixue.library.extensions.bindLessonInfo
import com.dravotec.huixue.library.util.CourseFormatter
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RemainLessonsAdapter(data: List<CourseItem>) : BaseQuickAdapter<CourseItem, BaseViewHolder>(R.layout.item_remain_lesson, data) {

    override fun convert(helper: BaseViewHolder, item: CourseItem) {
        val textView = helper.getView<TextView>(R.id.lessonNameTv)
        // Only the first character of the subject is shown in front of the name
        textView.bindLessonInfo(CourseFormatter.getDetailTypeName(item.goodType), if (item.subject.isEmpty()) "" else item.subject.first().toString(), item.name)


        // Start and end dates both pass through the shared dateFormat, so their format matches the
        // session dates below.
        helper.setText(R.id.lessonTimeTv, CourseFormatter.dateFormat.format(item.startTime) + "-" + CourseFormatter.dateFormat.format(item.endTime) + "" +
                when (item.type) {
                    1 -> ""
                    2 -> ""
                    3 -> ""
                    else -> ""
                })

        helper.setText(R.id.lessonTeacherTv, "" + item.teacher)

        // Any nonzero surplusSessionCount, negative included, takes this branch and shows the
        // current session's schedule; exactly zero shows the counts only.
        if (item.surplusSessionCount != 0) {
            // The content text is built from three parts: the session's date, weekday and
            // start-end time range; the remaining count; and the total count. subColor then
            // combines the current session number with that text using mContext.
            helper.setText(R.id.lessonInfoTv, CourseFormatter.subColor(mContext, "" + item.currentSessionNo + "", CourseFormatter.resContentTxt(mContext,
                    CourseFormatter.dateFormat.format(item.currentSessionStartTime) + "" + CourseFormatter.getDayOfWeek(item.currentSessionStartTime) + "" + CourseFormatter.ts.format(item.currentSessionStartTime) + "-" + CourseFormatter.ts.format(item.currentSessionEndTime) + "",
                    "" + item.surplusSessionCount + "节",
                    "" + item.sessionCount + ""
            )))
        } else {
            // No sessions left: only the session counts are shown
            helper.setText(R.id.lessonInfoTv, CourseFormatter.subColor(mContext, "", "" + item.surplusSessionCount + "" + item.sessionCount + ""))
        }

    }
}
