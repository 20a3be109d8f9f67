/*
 * Binds lesson rows for a list in two layouts, picked by each item's itemType: 1 for a teacher
 * lesson and 2 for a curriculum lesson. Each bind fills the texts, then sets up one action button.
 * The button's tag comes from stateTag, which uses isInCurrentSession and the device clock. When a
 * replay is ready, the button calls toCoursePlayback. The button is also registered for the
 * adapter's child-click callback, so the owner gets that click as well.
 */
package com.dravotec.huixue.lesson.curriculum

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.library.util.CourseFormatter.goodTypeText
import com.dravotec.huixue.library.extensions.bindLessonInfo
import com.dravotec.huixue.library.extensions.loadAvatar
import com.dravotec.huixue.R
import com.dravotec.huixue.library.util.DateFormatter

import com.dravotec.huixue.library.data.channel.api.entities.respond.TableLessonInfo
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.Date

class CurriculumAdapter : BaseMultiItemQuickAdapter<TableLessonInfo, BaseViewHolder>(emptyList()) {

    /**
     * Defaults to a no-op, so tapping a replay button does nothing until the owner assigns this
     * callback.
     */
    var toCoursePlayback: (TableLessonInfo) -> Unit = {}

    init {
        // The item's itemType value selects which of these layouts a row inflates; convert handles
        // only these two types.
        addItemType(1, R.layout.item_teacher_lesson)
        addItemType(2, R.layout.item_curriculum_lesson)
    }

    @SuppressLint("")
    override fun convert(helper: BaseViewHolder, item: TableLessonInfo) {
        when (item.itemType) {
            1 -> {
                helper.getView<TextView>(R.id.lessonNameTv).text = item.name
                val avatarIv = helper.getView<ImageView>(R.id.avatarIv)
                // The default avatar drawable is passed to loadAvatar along with the teacher's
                // avatar.
                avatarIv.loadAvatar(item.teacher.avatar, R.drawable.default_avatar)
                // When the live teacher name is empty, the text falls back to the session's start
                // and end times joined by a dash.
                helper.getView<TextView>(R.id.teacherNameTv).text =
                        if (item.teacher.liveTeacherName.isNotEmpty())
                            item.teacher.liveTeacherName
                        else "" + "${DateFormatter.getTeacherAtFormat(
                                Date(item.currentSessionStartTime), "")}-${DateFormatter.getTeacherAtFormat(Date(item.currentSessionEndTime), "")}"
                val typeStr = when (item.type) {
                    1 -> ""
                    2 -> ""
                    3 -> ""
                    else -> {
                        ""
                    }
                }
                helper.getView<TextView>(R.id.lessonTypeTv).text = typeStr
                val lessonBackBtn = helper.getView<TextView>(R.id.lessonOne2OneBtn)
                // The tag is written on every bind because rows are recycled, and each row must
                // carry the state of the item it now shows.
                lessonBackBtn.tag = stateTag(item)
                // A ready replay takes priority: the button is enabled, shown, and wired to
                // toCoursePlayback.
                if (item.replayReady) {
                    lessonBackBtn.isEnabled = true
                    if (item.replayReady) {
                        lessonBackBtn.visibility = View.VISIBLE
                        lessonBackBtn.text = ""
                        lessonBackBtn.onClick {
                            toCoursePlayback(item)
                        }
                    } else {
                        lessonBackBtn.visibility = View.GONE
                    }
                } else {
                    // Without a replay, the button is disabled only in state 3 (ended), and stays
                    // enabled before and during the session.
                    lessonBackBtn.isEnabled = stateTag(item) != 3
                    lessonBackBtn.visibility = View.VISIBLE
                    lessonBackBtn.text = if (isInCurrentSession(item.currentSessionStartTime, item.currentSessionEndTime)) "" else ""
                }
                // Registered in both branches, so the adapter's child-click listener receives this
                // button's taps whatever the state.
                helper.addOnClickListener(R.id.lessonOne2OneBtn)
            }

            2 -> {
                // The subject contributes only its first character, and an empty subject gives an
                // empty string.
                helper.getView<TextView>(R.id.lessonNameTv).bindLessonInfo(
                        goodTypeText(item.goodType),
                        if (item.subject.isNotEmpty()) item.subject[0].toString() else "",
                        item.name)
                val startStr = DateFormatter.getTeacherAtFormat(Date(item.currentSessionStartTime), "")
                val endStr = DateFormatter.getTeacherAtFormat(Date(item.currentSessionEndTime), "")
                helper.getView<TextView>(R.id.lessonTimeTv).text =
                        "$startStr-$endStr"

                // Only the value 1 counts as signed up; every other value takes the second text.
                val signStr = if (item.isSignedUp == 1) {
                    ""
                } else {
                    ""
                }
                helper.getView<TextView>(R.id.statusTv).text = signStr


                val lessonBackBtn =
                    helper.getView<TextView>(R.id.lessonXiaoBanBtn)
                lessonBackBtn.tag = stateTag(item)
                if (item.replayReady) {
                    lessonBackBtn.isEnabled = true
                    if (item.replayReady) {
                        lessonBackBtn.visibility = View.VISIBLE
                        lessonBackBtn.text = ""
                        lessonBackBtn.onClick {
                            toCoursePlayback(item)
                        }
                    } else {
                        lessonBackBtn.visibility = View.GONE
                    }
                    // The status text is visible when a replay is ready or the session is running,
                    // and hidden before the start and after an unreplayed end.
                    helper.getView<TextView>(R.id.statusTv).visibility = View.VISIBLE
                } else {
                    lessonBackBtn.isEnabled = stateTag(item) != 3
                    lessonBackBtn.visibility = View.VISIBLE
                    lessonBackBtn.text = if (isInCurrentSession(item.currentSessionStartTime, item.currentSessionEndTime)) "" else ""
                    helper.getView<TextView>(R.id.statusTv).visibility =
                            if (isInCurrentSession(item.currentSessionStartTime, item.currentSessionEndTime)) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                }
                helper.addOnClickListener(R.id.lessonXiaoBanBtn)
            }
        }
    }

    // The button's state, read by CurriculumFragment: 1 not started, 2 in session, 3 ended with no
    // replay yet, 4 replay ready.
    fun stateTag(item: TableLessonInfo) = when {
        // Branch order matters: a ready replay returns 4 even during session hours. With start
        // 1000 and now 1000, the session check fails and now < start is false, so the result is 3.
        item.replayReady -> 4
        isInCurrentSession(item.currentSessionStartTime, item.currentSessionEndTime) -> 2
        System.currentTimeMillis() < item.currentSessionStartTime -> 1
        else -> 3
    }

    // True while the current time lies within the session's start and end.
    fun isInCurrentSession(currentSessionStartTime: Long, currentSessionEndTime: Long): Boolean {
        val now: Long = System.currentTimeMillis()
        // The start bound is exclusive and so is the end bound. With start 1000 and end 2000, now
        // 1000 gives false, 1001 gives true, and 2000 gives false.
        return currentSessionStartTime + 1 <= now
                && currentSessionEndTime > now
    }
}
