package com.dravotec.huixue.library.data.repositories

import com.dravotec.huixue.library.data.channel.api.entities.respond.ClosestSession
import com.dravotec.huixue.library.data.channel.api.entities.respond.ContractInfo
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseDetail
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseItem
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseListInfo
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseOutlineItem
import com.dravotec.huixue.library.data.channel.api.entities.respond.Lesson
import com.dravotec.huixue.library.data.channel.api.entities.respond.LiveParams
import com.dravotec.huixue.library.data.channel.api.entities.respond.ReplayParams
import com.dravotec.huixue.library.data.channel.api.entities.respond.TableLessonInfo
import com.dravotec.huixue.library.data.net.core.HxResult
import com.dravotec.huixue.library.widget.calendar.YearMonthDay
import io.reactivex.Flowable

/** Courses, lessons, the timetable, live classes and replays on the server. */
interface LessonDataSource {
    // curriculum
    /** The user's lessons from [startTime] to [endTime] (ms), by day. */
    fun getCalenderLessons(startTime: Long, endTime: Long): Flowable<HxResult<Map<YearMonthDay, List<TableLessonInfo>>>>

    /** What the live classroom of a session needs to let the user in. */
    fun getLiveParams(courseId: String, mtgKey: String): Flowable<HxResult<LiveParams>>

    /** How to play an ended lesson's replay. */
    fun getLessonReplayParams(courseId: String, mtgKey: String): Flowable<HxResult<ReplayParams>>

    /** The user's past lessons, a page of [limit] from [offset], of one subject when [subject] is given. */
    fun getLessons(limit: Int, subject: String?, offset: Int): Flowable<HxResult<List<Lesson>>>

    /** The user's courses of one goodType (all when -1), at most [limit], with their sessions used and left. */
    fun getCourseList(type: Int, limit: Int): Flowable<HxResult<List<CourseItem>>>

    // lessons
    /** Courses on sale, a page of 20 from [offset]: of one tab type (all when null), for [grade], matching [keyword]. */
    fun fetchCourses(courseType: Int?, offset: Int, grade: String?, keyword: String? = null): Flowable<HxResult<List<CourseListInfo>>>

    /** A course's page: the course, its teacher's introduction and its outline. */
    fun getCourseDetail(courseId: String): Flowable<HxResult<CourseDetail>>

    /** The user's lessons, a page of [size] from [offset], of one subject when [keyword] is given: [getLessons]. */
    fun getHistoryLessons(offset: Int, size: Int, keyword: String?): Flowable<HxResult<List<Lesson>>> = getLessons(size, keyword, offset)

    /** The user's sessions to come, the closest first. */
    fun getClosestSession(): Flowable<HxResult<List<ClosestSession>>>

    /** A course's sessions, its lesson plan. */
    fun getLessonPlan(courseId: String): Flowable<HxResult<List<CourseOutlineItem>>>

    /** The user's course contracts. */
    fun getContracts(): Flowable<HxResult<List<ContractInfo>>>

    /** The user confirms a contract. */
    fun confirmContract(id: String): Flowable<HxResult<Any>>

    // playback
    /** A course's sessions in order; the wildcard lets the Java presenter hand them to its Kotlin handlers. */
    fun getLessonOutline(courseId: String): Flowable<HxResult<List<@JvmWildcard CourseOutlineItem>>>
}
