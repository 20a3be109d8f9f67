package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The questions screen's teachers: lists by phase and subject, a teacher's page, and students'
 * remarks on a teacher. Teachers are under "askTeachers" (each with the phases and subjects it
 * teaches); remarks under "judgements", one array per teacher id, newest first.
 */
class AskRoutes(private val server: StubServer) {

    private val listFields = listOf("id", "avatar", "displayName", "levelText", "locale", "judgementScore", "teachingAge")

    init {
        // page is the index of the first row wanted; 20 rows at most
        server.route("GET", "/teacher/list") { call ->
            val grade = call.int("grade")
            val subject = call.int("subject")
            val rows = teachers().filter { has(it, "phases", grade) && has(it, "subjects", subject) }
            slice(rows, call.int("page"), PAGE).map { teacher ->
                JsonObject().apply { listFields.forEach { add(it, teacher.get(it)) } }
            }
        }

        server.route("GET", "/teacher/detail") { call ->
            val id = call.string("teacherId")
            val teacher = teachers().firstOrNull { it.get("id").asString == id }
                    ?: throw ApiError(1404, "老师不存在")
            teacher.deepCopy().apply {
                remove("phases")
                remove("subjects")
                addProperty("judgementCount", judgements(id)?.size() ?: 0)
            }
        }

        // a teacher who has no remark record yet is answered with no data at all
        server.route("GET", "/teacher/judgements") { call ->
            judgements(call.string("teacherId"))?.let {
                slice(it.map { j -> j.asJsonObject }, call.int("offset"), call.int("limit", PAGE))
            }
        }
    }

    private fun teachers() = server.array("askTeachers").map { it.asJsonObject }

    private fun judgements(teacherId: String): JsonArray? = server.data.getAsJsonObject("judgements").getAsJsonArray(teacherId)

    private fun has(teacher: JsonObject, key: String, value: Int) = teacher.getAsJsonArray(key).any { it.asInt == value }

    private fun <T> slice(rows: List<T>, from: Int, size: Int) = rows.drop(from.coerceAtLeast(0)).take(size)

    companion object {
        const val PAGE = 20
    }
}
