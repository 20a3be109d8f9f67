package com.dravotec.huixue.library.data.repositories.impl

import com.dravotec.huixue.library.data.channel.api.LessonService
import com.dravotec.huixue.library.data.channel.api.entities.respond.TableLessonInfo
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.LessonDataSource
import com.dravotec.huixue.library.data.rx.RxResults
import com.dravotec.huixue.library.widget.calendar.YearMonthDay
import com.github.salomonbrys.kodein.instance
import java.util.Calendar

/**
 * The default is resolved when the object is constructed, so LessonService must already be bound
 * in AppKodein. AppModule builds it with no arguments.
 */
class LessonRepository(private val lessonService: LessonService = AppKodein.kodein.instance()) : LessonDataSource {
    // curriculum
    /** The server gives a list per day that has lessons; the calendar wants them keyed by day. */
    override fun getCalenderLessons(startTime: Long, endTime: Long) = with(RxResults) {
        // With onlySuccess set, a failed answer becomes an empty map and keeps its code and msg.
        // Two entries whose timestamps fall on the same local day collapse into one key, and
        // associate keeps the later entry's sessions.
        lessonService.getTimeTable(startTime, endTime).mapResult(emptyMap<YearMonthDay, List<TableLessonInfo>>(), true) { result ->
            result.data.orEmpty().associate { dayOf(it.dateBeginTimestamp) to it.sessions }
        }
    }

    /**
     * Calendar.getInstance uses the device's default time zone. The same timestamp can therefore
     * land on different days on devices in different zones.
     */
    private fun dayOf(millis: Long) = Calendar.getInstance().run {
        timeInMillis = millis
        // Calendar.MONTH counts from 0, hence +1: a timestamp on 1 March gives YearMonthDay(year,
        // 3, 1).
        YearMonthDay(get(Calendar.YEAR), get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH))
    }

    /**
     * These methods forward the service's Flowable as is. No scheduler is applied here, so callers
     * choose the threads.
     */
    override fun getLiveParams(courseId: String, mtgKey: String) = lessonService.getLiveParams(courseId, mtgKey)

    override fun getLessonReplayParams(courseId: String, mtgKey: String) = lessonService.getLessonReplayParams(courseId, mtgKey)

    override fun getLessons(limit: Int, subject: String?, offset: Int) = lessonService.getLessons(limit, subject, offset)

    override fun getCourseList(type: Int, limit: Int) = lessonService.getCourseList(type, limit)

    // lessons
    override fun fetchCourses(courseType: Int?, offset: Int, grade: String?, keyword: String?) =
            lessonService.fetchCourses(courseType, offset, grade, keyword)

    override fun getCourseDetail(courseId: String) = lessonService.getCourseDetail(courseId)

    override fun getClosestSession() = lessonService.getClosestSession()

    override fun getLessonPlan(courseId: String) = lessonService.getLessonPlan(courseId)

    override fun getContracts() = lessonService.getContracts()

    /** The server answers the contract; callers only need to know it went through. */
    override fun confirmContract(id: String) = lessonService.confirmContract(id)

    // playback
    override fun getLessonOutline(courseId: String) = lessonService.getLessonOutline(courseId)
}
