package com.dravotec.huixue.library.data.channel.api.entities.respond

import com.dravotec.huixue.library.data.channel.api.entities.Subject
import java.io.Serializable

/** A phase of the questions screen: its title and the subjects it has a tab for, in tab order. */
data class GradeConfig(
        val studyPhase: Int = 0,
        val studyPhaseText: String = "",
        val subjects: List<Subject> = emptyList()
) : Serializable

/** A teacher in the questions screen's list. */
data class TeacherInfo(
        val id: String = "",
        val avatar: String = "",
        val displayName: String = "",
        val levelText: String = "",
        val locale: String = "",
        val judgementScore: Float = 0f,
        val teachingAge: Int = 0
) : Serializable

/** A teacher's page: the header, the feature tab's texts and the case tab's cases. */
data class TeacherDetailInfo(
        val avatar: String = "",
        val displayName: String = "",
        val levelText: String = "",
        val locale: String = "",
        val teachingAdvantage: String = "",
        val awardExperience: String = "",
        val teachingExperience: String = "",
        val judgementScore: Float = 0f,
        val sessionCount: Long = 0,
        val judgementCount: Long = 0,
        val teachingAge: Int = 0,
        val periodTexts: List<String> = emptyList(),
        val subjectTexts: List<String> = emptyList(),
        val teachingFeatures: List<String> = emptyList(),
        val teachingCases: List<TeachingCase> = emptyList()
) : Serializable

data class TeachingCase(
        val studentName: String = "",
        val schoolName: String = "",
        val instruction: String = "",
        val grade: String = ""
) : Serializable

/** A student's remark on a teacher; the time in ms. */
data class StudentJudgement(
        val student: StudentInfo = StudentInfo(),
        val studentJudgementTime: Long = 0,
        val studentJudgementComment: String = "",
        val studentJudgementScore: Float = 0f
) : Serializable

data class StudentInfo(val avatar: String = "", val name: String = "") : Serializable
