package stubserver

import com.google.gson.JsonObject
import java.security.SecureRandom

/**
 * Accounts: login, register, verification codes, reset and change password. A code is a fresh
 * random one per phone, kept under "vcodes" (phone -> code) and printed in place of the SMS; a
 * register or reset uses it up.
 */
class AccountRoutes(private val server: StubServer) {

    private val random = SecureRandom()

    private val users get() = server.array("users").map { it.asJsonObject }

    private fun byPhone(phone: String): JsonObject? = users.firstOrNull { it.get("phone").asString == phone }

    private val vcodes: JsonObject
        get() = server.data.getAsJsonObject("vcodes") ?: JsonObject().also { server.data.add("vcodes", it) }

    private fun sendCode(phone: String) {
        val code = "%06d".format(random.nextInt(1_000_000))
        vcodes.addProperty(phone, code)
        println("[stub SMS] to $phone: 验证码 $code")
    }

    /** The code sent to [phone] is [code]: it is then used up. Otherwise 1007. */
    private fun useCode(phone: String, code: String) {
        if (code.isEmpty() || vcodes.get(phone)?.asString != code) throw ApiError(1007, "验证码错误")
        vcodes.remove(phone)
    }

    init {
        server.route("POST", "/user/login") { call ->
            val user = byPhone(call.string("username")) ?: throw ApiError(1006, "账号不存在")
            if (user.get("password").asString != call.string("password")) throw ApiError(1007, "密码错误")
            mapOf("id" to user.get("id").asString)
        }
        server.route("POST", "/user/vcode/signUp") { call ->
            val phone = call.string("phone")
            if (byPhone(phone) != null) throw ApiError(1008, "该手机号已注册")
            sendCode(phone)
            null
        }
        server.route("POST", "/user/vcode/resetPassword") { call ->
            val phone = call.string("phone")
            byPhone(phone) ?: throw ApiError(1006, "手机号未注册")
            sendCode(phone)
            null
        }
        server.route("POST", "/user/register") { call ->
            val phone = call.string("phone")
            if (byPhone(phone) != null) throw ApiError(1008, "该手机号已注册")
            useCode(phone, call.string("vCode"))
            val id = "u" + (users.maxOf { it.get("id").asString.drop(1).toInt() } + 1)
            server.array("users").add(JsonObject().apply {
                addProperty("id", id)
                addProperty("phone", phone)
                addProperty("password", call.string("password"))
                addProperty("name", call.string("studentName"))
                addProperty("grade", call.int("grade"))
                addProperty("sex", 0)
                addProperty("avatar", "")
            })
            null
        }
        server.route("POST", "/user/resetPassword") { call ->
            val phone = call.string("phone")
            val user = byPhone(phone) ?: throw ApiError(1006, "手机号未注册")
            useCode(phone, call.string("vCode"))
            user.addProperty("password", call.string("password"))
            null
        }
        server.route("POST", "/userCenter/password") { call ->
            val id = call.user()
            val user = users.firstOrNull { it.get("id").asString == id } ?: throw ApiError(401, "请先登录")
            if (user.get("password").asString != call.string("oldPassword")) throw ApiError(1007, "原密码错误")
            user.addProperty("password", call.string("newPassword"))
            null
        }
    }
}
