/*
 * Serializable timetable entry holding a begin timestamp, default 0, and a session list, default
 * empty.
 */
package com.dravotec.huixue.library.data.channel.api.entities.respond

import java.io.Serializable

data class TimeTableLesson(val dateBeginTimestamp: Long = 0L, val sessions: List<TableLessonInfo> = listOf()) : Serializable
