/*
 * A serializable timetable lesson that also implements MultiItemEntity, so a multi-item list
 * adapter can pick each row's layout from getItemType.
 */
package com.dravotec.huixue.library.data.channel.api.entities.respond

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/** A lesson in the timetable: item type 1 is a one-to-one lesson (good type 1002), 2 a class lesson. */
data class TableLessonInfo(
        val courseId: String = "",
        val mtgKey: String = "",
        val name: String = "",
        val courseName: String = "",
        val teacherName: String = "",
        val subject: String = "",
        val teacher: CourseDetailTeacherInfo = CourseDetailTeacherInfo(),
        val type: Int = 0,
        val goodType: Int = 0,
        val isSignedUp: Int = 0,
        val replayReady: Boolean = false,
        val currentSessionStartTime: Long = 0,
        val currentSessionEndTime: Long = 0
) : MultiItemEntity, Serializable {
    /**
     * Only goodType 1002 yields 1; any other value, the default 0 included, yields 2, so a lesson
     * of an unknown good type shows as a class lesson.
     */
    override fun getItemType() = if (goodType == 1002) 1 else 2
}
