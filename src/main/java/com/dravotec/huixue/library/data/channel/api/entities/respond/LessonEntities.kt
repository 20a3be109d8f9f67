package com.dravotec.huixue.library.data.channel.api.entities.respond

import java.io.Serializable

/** A lesson of the user's: goodType 1002 is one-to-one; type 1 a single lesson, else a course. */
data class Lesson(
        val courseId: String = "",
        val mtgKey: String = "",
        val name: String = "",
        val courseName: String = "",
        val teacherName: String = "",
        val subject: String = "",
        val goodType: Int = 0,
        val type: Int = 0,
        val isSignedUp: Int = 0,
        val replayReady: Boolean = false,
        val currentSessionStartTime: Long = 0,
        val currentSessionEndTime: Long = 0
) : Serializable

/** A course the user bought, with its sessions used and left. */
data class CourseItem(
        val id: String = "",
        val name: String = "",
        val subject: String = "",
        val teacher: String = "",
        val goodType: Int = 0,
        val type: Int = 0,
        val sessionCount: Int = 0,
        val surplusSessionCount: Int = 0,
        val currentSessionNo: Int = 0,
        val startTime: Long = 0,
        val endTime: Long = 0,
        val currentSessionStartTime: Long = 0,
        val currentSessionEndTime: Long = 0
) : Serializable

/** What a live classroom needs to let the user in; serviceProvider 10 is the cloud classroom. */
data class LiveParams(
        val courseId: String = "",
        val mtgKey: String = "",
        val serviceProvider: Int = 0,
        val param: LiveRoomParam = LiveRoomParam()
) : Serializable

data class LiveRoomParam(
        val roomId: String = "",
        val userId: String = "",
        val viewerName: String = "",
        val viewerToken: String = "",
        val customerId: String = "",
        val nickname: String = "",
        val password: String = ""
) : Serializable

/** One session in a course's outline. */
data class CourseOutlineItem(
        val mtgKey: String = "",
        val startTime: Long = 0,
        val endTime: Long = 0,
        val name: String = "",
        val replayReady: Boolean = false,
        val alreadyFull: Boolean = false,
        val timeString: String = ""
) : Serializable

data class CourseDetailTeacherInfo(val avatar: String = "", val liveTeacherName: String = "") : Serializable

/** How to play a lesson's replay: serviceProvider 10 is a video file, else the CC replay. */
data class ReplayParams(val serviceProvider: Int = 0, val param: MutableList<CourseParams>? = null) : Serializable

data class CourseParams(
        val roomId: String = "",
        val liveId: String = "",
        val userId: String = "",
        val viewerName: String = "",
        val recordId: String = "",
        val viewerToken: String = "",
        val videoUrl: String = "",
        val duration: Long = 0
) : Serializable
