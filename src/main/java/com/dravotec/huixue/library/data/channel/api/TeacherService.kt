/*
 * Retrofit declarations for teacher data, each a Flowable of an HxResult. The list-shaped calls
 * page in different ways: publicity takes start and size, the teacher list a single page row
 * index, and judgements offset and limit, so callers must pass the form that each call takes.
 */
package com.dravotec.huixue.library.data.channel.api

import com.dravotec.huixue.library.data.channel.api.entities.respond.StudentJudgement
import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherDetailInfo
import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherInfo
import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherPublicityInfoContainer
import com.dravotec.huixue.library.data.net.core.HxResult
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query

/** The server's teacher endpoints. */
interface TeacherService {
    // lessons
    @GET("teacher/publicity")
    fun getTeacherPublicityInfo(@Query("start") start: Int, @Query("size") size: Int): Flowable<HxResult<TeacherPublicityInfoContainer>>

    // questions
    /** [page] is the index of the first row wanted. */
    @GET("teacher/list")
    fun getTeachers(@Query("grade") grade: Int, @Query("subject") subjectId: Int, @Query("page") page: Int): Flowable<HxResult<List<TeacherInfo>>>

    /**
     * Returns the TeacherDetailInfo that fills a teacher's page header, features and cases.
     */
    @GET("teacher/detail")
    fun getTeacherDetailInfo(@Query("teacherId") teacherId: String): Flowable<HxResult<TeacherDetailInfo>>

    /**
     * Pages by offset and limit; for example offset 0 with limit 10 asks for the first ten
     * remarks, and the next call starts at offset 10.
     */
    @GET("teacher/judgements")
    fun getStudentJudgements(@Query("teacherId") teacherId: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Flowable<HxResult<List<StudentJudgement>>>
}
