package com.dravotec.huixue.library.data.repositories

import com.dravotec.huixue.library.data.channel.api.entities.Subject
import com.dravotec.huixue.library.data.channel.api.entities.respond.StudentJudgement
import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherDetailInfo
import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherInfo
import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherPublicityInfo
import com.dravotec.huixue.library.data.net.core.HxResult
import io.reactivex.Flowable

/** Teachers on the server. */
interface TeacherDataSource {
    // lessons
    /** The tutors of the publicity page, [pageSize] from [pageStartIndex]. */
    fun getTeacherPublicityInfo(pageStartIndex: Int, pageSize: Int): Flowable<HxResult<List<TeacherPublicityInfo>>>

    // questions
    /** The teachers of a phase ([grade], a Grade value) and [subject], from the [page]th row on. */
    fun teachers(grade: Int, subject: Subject, page: Int): Flowable<HxResult<List<TeacherInfo>>>

    fun getTeacherDetailInfo(teacherId: String): Flowable<HxResult<TeacherDetailInfo>>

    /** Up to 20 remarks on a teacher, from the [offset]th on. */
    fun loadRemarks(teacherId: String, offset: Int): Flowable<HxResult<List<StudentJudgement>>>
}
