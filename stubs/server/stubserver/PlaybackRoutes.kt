package stubserver

/**
 * The playback area: a course's outline, every session with its start and end. The sessions are
 * those the curriculum seed ("curriculumCourses") schedules, in minutes from the server's start,
 * with the same keys ("<course id>-<n>"), so the outline's sessions are the ones whose replay
 * parameters GET /course/replayParam (CurriculumRoutes) gives.
 */
class PlaybackRoutes(private val server: StubServer) {

    private val startedAt = System.currentTimeMillis()

    init {
        // a course of the user's, session by session, ended or not
        server.route("GET", "/course/outline") { call ->
            val course = server.array("curriculumCourses").map { it.asJsonObject }.firstOrNull {
                it.get("id").asString == call.string("courseId") && it.get("userId").asString == call.user()
            } ?: throw ApiError(1020, "课程不存在")
            val id = course.get("id").asString
            (0 until course.get("count").asInt).map { index ->
                val start = startedAt + (course.get("firstMinutes").asLong + index * course.get("everyMinutes").asLong) * MINUTE
                mapOf("mtgKey" to "$id-${index + 1}", "name" to "${course.get("name").asString} 第${index + 1}讲",
                        "startTime" to start, "endTime" to start + course.get("durationMinutes").asLong * MINUTE)
            }
        }
    }

    companion object {
        const val MINUTE = 60_000L
    }
}
