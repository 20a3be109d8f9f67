package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The lessons area: courses on sale by tab type, grade and keyword, a course's page, the user's
 * closest session to come and a course's lesson plan, tutors for publicity, contracts, and
 * customer-service orders.
 */
class LessonRoutes(private val server: StubServer) {

    private val startedAt = System.currentTimeMillis()
    private val courses get() = server.array("lessons_courses").map { it.asJsonObject }

    init {
        // the seed gives session times in minutes from now: they become instants once, at start
        courses.forEach { course ->
            course.getAsJsonArray("outline").forEachIndexed { index, element ->
                val session = element.asJsonObject
                if (!session.has("startTime")) {
                    val start = startedAt + session.get("startInMinutes").asLong * MINUTE
                    val end = start + session.get("minutes").asLong * MINUTE
                    session.addProperty("mtgKey", course.get("id").asString + "-" + (index + 1))
                    session.addProperty("startTime", start)
                    session.addProperty("endTime", end)
                    session.addProperty("timeString", timeString(start, end))
                }
            }
        }

        server.route("GET", "/course/list") { call ->
            val type = call.string("courseType")
            val grades = call.string("grade").split(",").filter { it.isNotBlank() }
            val keyword = call.string("keyword")
            courses.filter { type.isEmpty() || it.get("courseType").asString == type }
                    .filter { grades.isEmpty() || it.get("grade").asString in grades }
                    .filter { keyword.isEmpty() || it.get("name").asString.contains(keyword) || it.get("subject").asString.contains(keyword) }
                    .drop(call.int("offset")).take(PAGE_SIZE)
                    .map { listInfo(it) }
        }
        server.route("GET", "/course/detail") { call ->
            val course = course(call.string("courseId"))
            JsonObject().apply {
                add("course", listInfo(course))
                add("teacherIntro", course.get("teacherIntro"))
                add("assistant", course.get("assistant"))
                add("outline", course.get("outline"))
            }
        }
        server.route("GET", "/lesson/plan") { call ->
            val courseId = call.string("courseId")
            val sessions = sessions(call.user()).filter { it.courseId == courseId }
            if (sessions.isEmpty()) throw ApiError(1031, "课程不存在")
            sessions.map { it.planItem() }
        }
        server.route("GET", "/lesson/closest") { call ->
            val now = System.currentTimeMillis()
            sessions(call.user()).filter { it.end > now }.sortedBy { it.start }.map { it.closest() }
        }
        server.route("GET", "/teacher/publicity") { call ->
            JsonObject().apply {
                add("info", JsonArray().also { list ->
                    server.array("lessons_teachers").drop(call.int("start")).take(call.int("size", PAGE_SIZE)).forEach { list.add(it) }
                })
            }
        }
        server.route("GET", "/contract/list") { call ->
            val user = call.user()
            server.array("lessons_contracts").filter { it.asJsonObject.get("userId").asString == user }
        }
        server.route("POST", "/contract/confirm") { call ->
            val user = call.user()
            val contract = server.array("lessons_contracts").map { it.asJsonObject }
                    .firstOrNull { it.get("id").asString == call.string("id") && it.get("userId").asString == user }
                    ?: throw ApiError(1032, "合同不存在")
            contract.addProperty("confirmed", true)
            contract
        }
        server.route("POST", "/kefu/order") { call ->
            val orders = server.array("lessons_kefu_orders")
            val order = call.params.deepCopy()
            if (order.get("comment")?.asString.isNullOrBlank()) throw ApiError(1033, "请输入投诉内容")
            order.addProperty("_id", "o" + (orders.size() + 1))
            order.addProperty("number", "%06d".format(orders.size() + 1))
            orders.add(order)
            order
        }
    }

    private fun course(id: String): JsonObject = courses.firstOrNull { it.get("id").asString == id }
            ?: throw ApiError(1031, "课程不存在")

    private fun listInfo(course: JsonObject) = JsonObject().apply {
        listOf("id", "name", "subject", "timeString", "signUpIntro", "goodType", "price", "promotionPrice", "teacher")
                .forEach { add(it, course.get(it)) }
    }

    /**
     * One session of a course the user bought. The user's courses are the curriculum's
     * ("curriculumCourses"), whose seed schedules each course in minutes from the server's start.
     */
    private inner class Session(val course: JsonObject, val index: Int) {
        val courseId: String = course.get("id").asString
        val mtgKey = "$courseId-${index + 1}"
        val start = startedAt + (course.get("firstMinutes").asLong + index * course.get("everyMinutes").asLong) * MINUTE
        val end = start + course.get("durationMinutes").asLong * MINUTE
        val name = "${course.get("name").asString} 第${index + 1}讲"

        fun planItem() = JsonObject().apply {
            addProperty("mtgKey", mtgKey)
            addProperty("startTime", start)
            addProperty("endTime", end)
            addProperty("name", name)
            // a replay is ready an hour after the session ended, as the curriculum's replay route has it
            addProperty("replayReady", System.currentTimeMillis() >= end + 60 * MINUTE)
            addProperty("timeString", timeString(start, end))
        }

        fun closest() = JsonObject().apply {
            addProperty("id", courseId)
            addProperty("mtgKey", mtgKey)
            addProperty("name", course.get("name").asString)
            addProperty("courseName", name)
            addProperty("subject", course.get("subject").asString)
            addProperty("goodType", course.get("goodType").asInt)
            addProperty("currentSessionNo", index + 1)
            addProperty("currentSessionStartTime", start)
            addProperty("currentSessionEndTime", end)
        }
    }

    private fun sessions(user: String) = server.array("curriculumCourses").map { it.asJsonObject }
            .filter { it.get("userId").asString == user }
            .flatMap { course -> (0 until course.get("count").asInt).map { Session(course, it) } }

    private fun timeString(start: Long, end: Long) =
            SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA).format(Date(start)) + "-" +
                    SimpleDateFormat("HH:mm", Locale.CHINA).format(Date(end))

    private companion object {
        const val PAGE_SIZE = 20
        const val MINUTE = 60_000L
    }
}
