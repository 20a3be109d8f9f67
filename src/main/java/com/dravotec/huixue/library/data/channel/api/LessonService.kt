package com.dravotec.huixue.library.data.channel.api

import com.dravotec.huixue.library.data.channel.api.entities.respond.ClosestSession
import com.dravotec.huixue.library.data.channel.api.entities.respond.ContractInfo
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseDetail
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseItem
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseListInfo
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseOutlineItem
import com.dravotec.huixue.library.data.channel.api.entities.respond.Lesson
import com.dravotec.huixue.library.data.channel.api.entities.respond.LiveParams
import com.dravotec.huixue.library.data.channel.api.entities.respond.ReplayParams
import com.dravotec.huixue.library.data.channel.api.entities.respond.TimeTableLesson
import com.dravotec.huixue.library.data.net.core.HxResult
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The server's courses, lessons, timetable, live classes and replays (the user is signed in). */
interface LessonService {
    // curriculum
    /** The user's lessons from [start] to [end] (ms), one entry per day that has any. */
    @GET("lesson/timetable")
    fun getTimeTable(@Query("start") start: Long, @Query("end") end: Long): Flowable<HxResult<List<TimeTableLesson>>>

    @GET("lesson/liveParams")
    fun getLiveParams(@Query("courseId") courseId: String, @Query("mtgKey") mtgKey: String): Flowable<HxResult<LiveParams>>

    /** A lesson's replay, once it has ended. */
    @GET("course/replayParam")
    fun getLessonReplayParams(@Query("courseId") courseId: String, @Query("mtgKey") mtgKey: String): Flowable<HxResult<ReplayParams>>

    /** The user's lessons that have taken place, newest first. */
    @GET("lesson/history")
    fun getLessons(@Query("limit") limit: Int, @Query("subject") subject: String?, @Query("offset") offset: Int): Flowable<HxResult<List<Lesson>>>

    /** The user's courses of one good type (-1: all). */
    @GET("course/mine")
    fun getCourseList(@Query("type") type: Int, @Query("limit") limit: Int): Flowable<HxResult<List<CourseItem>>>

    // lessons
    /** Courses on sale, 20 from [offset]: of one tab type (all when null), for the grades listed, matching [keyword]. */
    @GET("course/list")
    fun fetchCourses(@Query("courseType") courseType: Int?, @Query("offset") offset: Int, @Query("grade") grade: String?,
                     @Query("keyword") keyword: String?): Flowable<HxResult<List<CourseListInfo>>>

    @GET("course/detail")
    fun getCourseDetail(@Query("courseId") courseId: String): Flowable<HxResult<CourseDetail>>

    /** The user's sessions to come, the closest first. */
    @GET("lesson/closest")
    fun getClosestSession(): Flowable<HxResult<List<ClosestSession>>>

    /** The sessions of one of the user's courses. */
    @GET("lesson/plan")
    fun getLessonPlan(@Query("courseId") courseId: String): Flowable<HxResult<List<CourseOutlineItem>>>

    @GET("contract/list")
    fun getContracts(): Flowable<HxResult<List<ContractInfo>>>

    @POST("contract/confirm")
    fun confirmContract(@Query("id") id: String): Flowable<HxResult<Any>>

    // playback
    /** A course's sessions in order, ended or not. */
    @GET("course/outline")
    fun getLessonOutline(@Query("courseId") courseId: String): Flowable<HxResult<List<CourseOutlineItem>>>
}
