package stubserver

import com.google.gson.JsonObject
import java.util.Calendar

/**
 * The curriculum's endpoints: the timetable of a month, a session's live-classroom parameters and
 * replay, the past lessons and the user's courses. The seed ("curriculumCourses") gives each course
 * a schedule relative to the server's clock (minutes from its start), so every run has sessions
 * ended, running and to come; a session's replay is ready an hour after it ended.
 */
class CurriculumRoutes(private val server: StubServer) {

    private val startedAt = System.currentTimeMillis()

    /** One session of a course, as the server derives it from the seed. */
    inner class Session(val course: JsonObject, val index: Int) {
        val courseId: String = course.get("id").asString
        val mtgKey = "$courseId-${index + 1}"
        val start = startedAt + (course.get("firstMinutes").asLong + index * course.get("everyMinutes").asLong) * MINUTE
        val end = start + course.get("durationMinutes").asLong * MINUTE
        val goodType = course.get("goodType").asInt
        val subject: String = course.get("subject").asString
        val name = "${course.get("name").asString} 第${index + 1}讲"
        val replayReady get() = System.currentTimeMillis() >= end + 60 * MINUTE
        val ended get() = System.currentTimeMillis() >= end

        fun lesson() = mapOf("courseId" to courseId, "mtgKey" to mtgKey, "name" to name,
                "courseName" to course.get("name").asString, "teacherName" to teacher().get("liveTeacherName").asString,
                "subject" to subject, "teacher" to teacher(), "type" to course.get("type").asInt, "goodType" to goodType,
                "isSignedUp" to if (System.currentTimeMillis() >= start) 1 else 0, "replayReady" to replayReady,
                "currentSessionStartTime" to start, "currentSessionEndTime" to end)

        private fun teacher() = course.getAsJsonObject("teacher")
    }

    private fun courses(user: String) = server.array("curriculumCourses").map { it.asJsonObject }
            .filter { it.get("userId").asString == user }

    private fun sessions(user: String) = courses(user).flatMap { course ->
        (0 until course.get("count").asInt).map { Session(course, it) }
    }.sortedBy { it.start }

    private fun session(call: Call) = sessions(call.user())
            .firstOrNull { it.courseId == call.string("courseId") && it.mtgKey == call.string("mtgKey") }
            ?: throw ApiError(1020, "课程不存在")

    private fun dayStart(millis: Long) = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    init {
        // the sessions from start to end (ms), one entry per day that has any
        server.route("GET", "/lesson/timetable") { call ->
            val from = call.string("start").toLong()
            val to = call.string("end").toLong()
            sessions(call.user()).filter { it.start in from..to }.groupBy { dayStart(it.start) }
                    .map { (day, list) -> mapOf("dateBeginTimestamp" to day, "sessions" to list.map { it.lesson() }) }
        }

        // a session's classroom opens 10 minutes before it starts and closes when it ends
        server.route("GET", "/lesson/liveParams") { call ->
            val session = session(call)
            val now = System.currentTimeMillis()
            if (now < session.start - 10 * MINUTE) throw ApiError(1021, "课程还未开始")
            if (now >= session.end) throw ApiError(1022, "课程已结束")
            val user = server.array("users").map { it.asJsonObject }.first { it.get("id").asString == call.user() }
            val name = user.get("name").asString
            mapOf("courseId" to session.courseId, "mtgKey" to session.mtgKey,
                    "serviceProvider" to session.course.get("serviceProvider").asInt,
                    "param" to mapOf("roomId" to "room-${session.mtgKey}", "userId" to call.user(), "viewerName" to name,
                            "viewerToken" to "token-${session.mtgKey}-${call.user()}",
                            "customerId" to session.course.get("customerId").asString, "nickname" to name,
                            "password" to "pw-${session.mtgKey}"))
        }

        // the replay of an ended session, once it is ready
        server.route("GET", "/course/replayParam") { call ->
            val session = session(call)
            if (!session.replayReady) throw ApiError(1023, "回放还未生成")
            val provider = session.course.get("replayProvider").asInt
            mapOf("serviceProvider" to provider, "param" to listOf(mapOf(
                    "roomId" to "room-${session.mtgKey}", "liveId" to "live-${session.mtgKey}", "userId" to call.user(),
                    "viewerName" to call.user(), "recordId" to "record-${session.mtgKey}",
                    "viewerToken" to "token-${session.mtgKey}-${call.user()}",
                    "videoUrl" to server.baseUrl + "replay/${session.mtgKey}" + if (provider == 10) ".mp4" else ".html",
                    "duration" to (session.end - session.start) / 1000)))
        }

        // the user's ended sessions, newest first, of one subject unless it is empty or "全部"
        server.route("GET", "/lesson/history") { call ->
            val subject = call.string("subject")
            val offset = call.int("offset")
            sessions(call.user()).filter { it.ended && (subject.isEmpty() || subject == "全部" || it.subject == subject) }
                    .sortedByDescending { it.start }.drop(offset).take(call.int("limit", 20)).map { it.lesson() }
        }

        // the user's courses of one good type (-1: all) with their sessions used and left
        server.route("GET", "/course/mine") { call ->
            val type = call.int("type", -1)
            val now = System.currentTimeMillis()
            courses(call.user()).filter { type == -1 || it.get("goodType").asInt == type }.take(call.int("limit", 10)).map { course ->
                val list = (0 until course.get("count").asInt).map { Session(course, it) }
                val current = list.firstOrNull { !it.ended } ?: list.last()
                mapOf("id" to course.get("id").asString, "name" to course.get("name").asString,
                        "subject" to course.get("subject").asString,
                        "teacher" to course.getAsJsonObject("teacher").get("liveTeacherName").asString,
                        "goodType" to course.get("goodType").asInt, "type" to course.get("type").asInt,
                        "sessionCount" to list.size, "surplusSessionCount" to list.count { it.end > now },
                        "currentSessionNo" to current.index + 1, "startTime" to list.first().start, "endTime" to list.last().end,
                        "currentSessionStartTime" to current.start, "currentSessionEndTime" to current.end)
            }
        }
    }

    companion object {
        const val MINUTE = 60_000L
    }
}
