/*
 * Stand-in for the app's HTTP API, which cannot be had here. It serves only the endpoints that
 * the app's own Retrofit services call, on 127.0.0.1 at a port of the caller's choosing, keeps its
 * state in memory, seeded from stubs/server/data.json, and answers in the app's envelope
 * {"code": 0, "msg": "", "data": ...}. The tests and the README's start command run it.
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

/** An answer with a code other than 0: the app shows [message] or acts on [code]. */
class ApiError(val code: Int, message: String) : Exception(message)

/** One request: its JSON body (empty for GET), query and form fields, and the signed-in user. */
class Call(val params: JsonObject, val userId: String?) {
    fun string(name: String): String = params.get(name)?.takeUnless { it.isJsonNull }?.asString ?: ""
    fun int(name: String, default: Int = 0): Int = string(name).toIntOrNull() ?: default
    fun user(): String = userId ?: throw ApiError(401, "请先登录")
}

class StubServer(seed: File = File("stubs/server/data.json")) {

    val gson: Gson = GsonBuilder().serializeNulls().create()
    /** The whole state: one array or object per domain, as the seed file gives them. */
    val data: JsonObject = JsonParser.parseString(seed.readText()).asJsonObject
    private val routes = HashMap<String, (Call) -> Any?>()
    private var http: HttpServer? = null

    init {
        // account
        AccountRoutes(this)

        // mine
        MineRoutes(this)

        // orders
        OrderRoutes(this)

        // curriculum
        CurriculumRoutes(this)

        // lessons
        LessonRoutes(this)

        // playback
        PlaybackRoutes(this)

        // questions
        AskRoutes(this)
    }

    val baseUrl: String get() = "http://127.0.0.1:${http!!.address.port}/"

    fun route(method: String, path: String, handler: (Call) -> Any?) {
        routes["$method $path"] = handler
    }

    fun array(name: String) = data.getAsJsonArray(name)

    fun start(port: Int = 0): StubServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { exchange -> answer(exchange) }
        server.start()
        http = server
        return this
    }

    fun stop() {
        http?.stop(0)
    }

    private fun answer(exchange: HttpExchange) {
        val reply = JsonObject()
        try {
            val handler = routes["${exchange.requestMethod} ${exchange.requestURI.path}"]
                    ?: throw ApiError(404, "no such endpoint: ${exchange.requestURI.path}")
            val data = handler(Call(params(exchange), exchange.requestHeaders.getFirst("userId")))
            reply.addProperty("code", 0)
            reply.addProperty("msg", "")
            reply.add("data", data as? JsonElement ?: gson.toJsonTree(data))
        } catch (e: ApiError) {
            reply.addProperty("code", e.code)
            reply.addProperty("msg", e.message)
        }
        val bytes = gson.toJson(reply).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        // an unknown user is refused at the HTTP level, as a lapsed session would be
        exchange.sendResponseHeaders(if (reply.get("code").asInt == 401) 401 else 200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun params(exchange: HttpExchange): JsonObject {
        val params = JsonObject()
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val form = if (body.trimStart().startsWith("{")) {
            JsonParser.parseString(body).asJsonObject.entrySet().forEach { params.add(it.key, it.value) }
            ""
        } else body
        listOf(exchange.requestURI.rawQuery ?: "", form).flatMap { it.split("&") }.filter { it.contains("=") }.forEach {
            val (key, value) = it.split("=", limit = 2)
            params.addProperty(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"))
        }
        return params
    }
}
