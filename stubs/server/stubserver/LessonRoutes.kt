package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The lessons area: courses on sale by tab type, grade and keyword, a course's page and lesson
 * plan, the user's courses with their sessions used and left, the user's closest session to come,
 * tutors for publicity, contracts, and customer-service orders.
 */
class LessonRoutes(private val server: StubServer) {

    private val courses get() = server.array("lessons_courses").map { it.asJsonObject }

    init {
        // the seed gives session times in minutes from now: they become instants once, at start
        val now = System.currentTimeMillis()
        val day = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA)
        val clock = SimpleDateFormat("HH:mm", Locale.CHINA)
        courses.forEach { course ->
            course.getAsJsonArray("outline").forEachIndexed { index, element ->
                val session = element.asJsonObject
                if (!session.has("startTime")) {
                    val start = now + session.get("startInMinutes").asLong * 60_000
                    val end = start + session.get("minutes").asLong * 60_000
                    session.addProperty("mtgKey", course.get("id").asString + "-" + (index + 1))
                    session.addProperty("startTime", start)
                    session.addProperty("endTime", end)
                    session.addProperty("timeString", day.format(Date(start)) + "-" + clock.format(Date(end)))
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
        server.route("GET", "/lesson/plan") { call -> course(call.string("courseId")).get("outline") }
        server.route("GET", "/lesson/closest") { call ->
            val now = System.currentTimeMillis()
            enrolled(call.user()).flatMap { course ->
                course.getAsJsonArray("outline").mapIndexed { index, session -> Triple(course, index, session.asJsonObject) }
            }.filter { it.third.get("endTime").asLong > now }
                    .sortedBy { it.third.get("startTime").asLong }
                    .map { (course, index, session) ->
                        JsonObject().apply {
                            addProperty("id", course.get("id").asString)
                            addProperty("mtgKey", session.get("mtgKey").asString)
                            addProperty("name", course.get("name").asString)
                            addProperty("courseName", session.get("name").asString)
                            addProperty("subject", course.get("subject").asString)
                            addProperty("goodType", course.get("goodType").asInt)
                            addProperty("currentSessionNo", index + 1)
                            addProperty("currentSessionStartTime", session.get("startTime").asLong)
                            addProperty("currentSessionEndTime", session.get("endTime").asLong)
                        }
                    }
        }
        server.route("GET", "/course/mine") { call ->
            val type = call.int("type", -1)
            enrolled(call.user()).filter { type == -1 || it.get("goodType").asInt == type }
                    .take(call.int("limit", PAGE_SIZE))
                    .map { courseItem(it) }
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
                    ?: throw ApiError(1010, "合同不存在")
            contract.addProperty("confirmed", true)
            contract
        }
        server.route("POST", "/kefu/order") { call ->
            val orders = server.array("lessons_kefu_orders")
            val order = call.params.deepCopy()
            if (order.get("comment")?.asString.isNullOrBlank()) throw ApiError(1011, "请输入投诉内容")
            order.addProperty("_id", "o" + (orders.size() + 1))
            order.addProperty("number", "%06d".format(orders.size() + 1))
            orders.add(order)
            order
        }
    }

    private fun course(id: String): JsonObject = courses.firstOrNull { it.get("id").asString == id }
            ?: throw ApiError(1009, "课程不存在")

    private fun enrolled(user: String): List<JsonObject> = server.array("lessons_enrolments").map { it.asJsonObject }
            .filter { it.get("userId").asString == user }
            .map { course(it.get("courseId").asString) }

    private fun listInfo(course: JsonObject) = JsonObject().apply {
        listOf("id", "name", "subject", "timeString", "signUpIntro", "goodType", "price", "promotionPrice", "teacher")
                .forEach { add(it, course.get(it)) }
    }

    /** A course of the user's: its first and last session, the next one, and how many are left. */
    private fun courseItem(course: JsonObject): JsonObject {
        val now = System.currentTimeMillis()
        val sessions = course.getAsJsonArray("outline").map { it.asJsonObject }
        val next = sessions.indexOfFirst { it.get("endTime").asLong > now }
        return JsonObject().apply {
            listOf("id", "name", "subject", "goodType", "type").forEach { add(it, course.get(it)) }
            addProperty("teacher", course.getAsJsonObject("teacher").get("liveTeacherName").asString)
            addProperty("sessionCount", sessions.size)
            addProperty("surplusSessionCount", if (next < 0) 0 else sessions.size - next)
            addProperty("currentSessionNo", next + 1)
            sessions.firstOrNull()?.let { addProperty("startTime", it.get("startTime").asLong) }
            sessions.lastOrNull()?.let { addProperty("endTime", it.get("endTime").asLong) }
            sessions.getOrNull(next)?.let {
                addProperty("currentSessionStartTime", it.get("startTime").asLong)
                addProperty("currentSessionEndTime", it.get("endTime").asLong)
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
