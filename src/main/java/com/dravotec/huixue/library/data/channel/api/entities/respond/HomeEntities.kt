package com.dravotec.huixue.library.data.channel.api.entities.respond

import java.io.Serializable

/** The user's next session: the lessons tab's card and the learn screen's closest lesson. */
data class ClosestSession(
        val id: String = "",
        val mtgKey: String = "",
        val name: String = "",
        val courseName: String = "",
        val subject: String = "",
        val goodType: Int = 0,
        val currentSessionNo: Int = 0,
        val currentSessionStartTime: Long = 0,
        val currentSessionEndTime: Long = 0
) : Serializable

/** A course on sale, as the course lists show it; prices in fen, promotionPrice -1 when none. */
data class CourseListInfo(
        val id: String = "",
        val name: String = "",
        val subject: String = "",
        val timeString: String = "",
        val signUpIntro: String = "",
        val goodType: Int = 0,
        val price: Int = 0,
        val promotionPrice: Int = -1,
        val teacher: CourseDetailTeacherInfo = CourseDetailTeacherInfo()
) : Serializable

/** A course's page: the course, its teacher's introduction, its assistant and its outline. */
data class CourseDetail(
        val course: CourseListInfo = CourseListInfo(),
        val teacherIntro: CourseDetailTeacherIntro? = null,
        val assistant: CourseDetailTeacherInfo? = null,
        val outline: List<CourseOutlineItem> = emptyList()
) : Serializable

data class CourseDetailTeacherIntro(
        val avatar: String = "",
        val name: String = "",
        val teachingTimeString: String = "",
        val gradeSubject: String = "",
        val teachingExp: String = "",
        val selfIntro: String = "",
        val subjects: List<String> = emptyList()
) : Serializable

/** A tutor on the publicity page. */
data class TeacherPublicityInfo(val avatar: String = "", val name: String = "", val cardNumber: String = "") : Serializable

data class TeacherPublicityInfoContainer(val info: List<TeacherPublicityInfo>? = null) : Serializable

/** One of the user's course contracts. */
data class ContractInfo(
        val id: String = "",
        val courseName: String = "",
        val signTime: Long = 0,
        val confirmed: Boolean = false
) : Serializable

class CommentData : Serializable

class SessionCount : Serializable

class PeriodCourse : Serializable
