package com.dravotec.huixue.library.data.repositories

import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseOutlineItem
import com.dravotec.huixue.library.data.channel.api.entities.respond.ReplayParams
import com.dravotec.huixue.library.data.net.core.HxResult
import io.reactivex.Flowable

/** Courses, lessons, the timetable, live classes and replays on the server. */
interface LessonDataSource {
    // curriculum

    // lessons

    // playback
    /** The wildcard lets the Java presenter hand the result to its Kotlin handlers. */
    fun getLessonOutline(courseId: String): Flowable<HxResult<List<@JvmWildcard CourseOutlineItem>>>

    fun getReplayParam(courseId: String, mtgKey: String): Flowable<HxResult<ReplayParams>>
}
