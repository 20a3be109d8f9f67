package stubserver

import com.google.gson.JsonObject

/**
 * The signed-in user's orders: the list by status, a page at a time; one order; cancelling an
 * unpaid order; billing one for the payment SDK. An unpaid order past its pay deadline
 * (createTime + cancelTimeLimit) is closed. Seeded orders may give "createdMinutesAgo" in place
 * of createTime, so their deadlines lie ahead of each run.
 */
class OrderRoutes(server: StubServer) {

    private val orders = server.array("orders")

    init {
        val start = System.currentTimeMillis()
        orders.map { it.asJsonObject }.forEach { order ->
            order.remove("createdMinutesAgo")?.let { order.addProperty("createTime", start - it.asLong * 60_000) }
        }

        server.route("GET", "/order/list") { call ->
            val user = call.user()
            val status = call.int("status", ALL)
            mine(user).filter { status == ALL || it.get("status").asInt == status }
                    .sortedByDescending { it.get("createTime").asLong }
                    .drop(call.int("page") * PAGE_SIZE).take(PAGE_SIZE)
                    .map { shown(it) }
        }
        server.route("GET", "/order/detail") { call -> shown(order(call)) }
        server.route("POST", "/order/cancel") { call ->
            val order = order(call)
            if (order.get("status").asInt != PRE_PAY) throw ApiError(1101, "订单已不能取消")
            order.addProperty("status", CLOSED)
            null
        }
        server.route("POST", "/order/pay") { call ->
            val order = order(call)
            if (order.get("status").asInt != PRE_PAY) throw ApiError(1102, "订单已不能支付")
            if (call.int("payThrough", -1) == -1) throw ApiError(1103, "请选择支付方式")
            // the bill the payment SDK takes: the provider reports the payment to this server, not to the app
            "out_trade_no=${order.get("id").asString}&total_amount=%.2f&subject=%s".format(
                    order.get("cashAmount").asInt / 100.0, order.get("courseName").asString)
        }
    }

    /** The user's orders, each closed first if its time to pay has run out. */
    private fun mine(user: String): List<JsonObject> = orders.map { it.asJsonObject }
            .filter { it.get("userId").asString == user }
            .onEach { if (it.get("status").asInt == PRE_PAY && timeLeft(it) <= 0) it.addProperty("status", CLOSED) }

    private fun order(call: Call): JsonObject =
            mine(call.user()).firstOrNull { it.get("id").asString == call.string("id") } ?: throw ApiError(1100, "订单不存在")

    private fun timeLeft(order: JsonObject) =
            order.get("createTime").asLong + order.get("cancelTimeLimit").asLong - System.currentTimeMillis()

    /** The order as the app gets it: with the ms left to pay when unpaid. */
    private fun shown(order: JsonObject): JsonObject = order.deepCopy().apply {
        addProperty("orderCountDown", if (order.get("status").asInt == PRE_PAY) maxOf(0, timeLeft(order)) else 0)
    }

    companion object {
        const val PAGE_SIZE = 20
        const val ALL = 1
        const val PRE_PAY = 2
        const val PAYED = 3
        const val CLOSED = 4
    }
}
