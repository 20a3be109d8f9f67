package stubserver

import com.google.gson.JsonObject

/** The Mine tab's endpoints: the user's profile, study coins and their records, logout, the app's newest version. */
class MineRoutes(server: StubServer) {

    private fun StubServer.user(id: String): JsonObject =
            array("users").map { it.asJsonObject }.firstOrNull { it.get("id").asString == id } ?: throw ApiError(401, "请先登录")

    init {
        server.route("GET", "/userCenter/basicInfo") { call ->
            val user = server.user(call.user())
            mapOf("avatar" to user.get("avatar").asString, "name" to user.get("name").asString, "sex" to user.get("sex").asInt,
                    "grade" to user.get("grade").asInt, "loginAccount" to user.get("phone").asString, "status" to 1)
        }
        server.route("GET", "/userCenter/extendInfo") { call ->
            server.user(call.user())
            mapOf("studyCoins" to server.data.getAsJsonObject("studyCoins").get(call.user())?.asInt)
        }
        server.route("POST", "/userCenter/basicInfo") { call ->
            val grade = call.int("grade")
            if (grade <= 0) throw ApiError(1, "请选择年级")
            server.user(call.user()).addProperty("grade", grade)
            null
        }
        server.route("POST", "/userCenter/avatar") { call ->
            val avatar = call.string("avatar")
            if (avatar.isBlank()) throw ApiError(1, "请选择头像")
            server.user(call.user()).addProperty("avatar", avatar)
            null
        }
        server.route("GET", "/userCenter/studyCoinRecords") { call ->
            val user = call.user()
            server.array("studyCoinRecords").map { it.asJsonObject }.filter { it.get("userId").asString == user }
                    .sortedByDescending { it.get("createTime").asLong }
                    .drop(call.int("offset")).take(call.int("limit", 20))
                    .map { mapOf("createTime" to it.get("createTime").asLong, "studyCoins" to it.get("studyCoins").asInt) }
        }
        server.route("POST", "/userCenter/logout") { call ->
            server.user(call.user()).addProperty("lastLogoutTime", System.currentTimeMillis())
            null
        }
        server.route("GET", "/app/version") { server.data.getAsJsonObject("appVersion") }
    }
}
