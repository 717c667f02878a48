// Stand-in shop server, upload of offline orders: the orders a device took offline join the POS
// orders (state "orders", in the OrderRecord form the orders part keeps), so reports, shifts and
// the end of day count them.
package com.pelvatix.mendianbao.v3.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse

/** The upload endpoint, or null for another path. */
internal fun ShopServer.uploadApi(path: String, form: Map<String, String>): MockResponse? =
    if (path == "mitavik/order/uploadOfflineOrder") uploadOrders(form) else null

/**
 * /mitavik/order/uploadOfflineOrder: orderList is a JSON list of {orderMaster, orderFoodList,
 * orderPayList}. Each finished (checked-out or voided) order whose payments add up to its paid
 * amount is stored, replacing an earlier upload of it, and listed as done; any other is listed
 * as failed with the reason.
 */
private fun ShopServer.uploadOrders(form: Map<String, String>): MockResponse {
    val records = runCatching { JsonParser().parse(form["orderList"].orEmpty()).asJsonArray }.getOrNull()
        ?: return fail(ShopServer.CODE_BAD_PARAMS, "订单数据无效")
    val done = JsonArray()
    val failed = JsonArray()
    for (record in records) {
        val master = (record as? JsonObject)?.get("orderMaster") as? JsonObject
        val key = master?.str("orderKey").orEmpty()
        val pays = (record as? JsonObject)?.get("orderPayList") as? JsonArray
        val foods = (record as? JsonObject)?.get("orderFoodList") as? JsonArray
        val reason = when {
            master == null || key.isEmpty() || pays == null || foods == null -> "订单数据不完整"
            master.int("orderStatus") !in setOf(30, CHECKED_OUT) -> "订单未结账" // 30: OrderStatus DISPOSED (voided)
            master.int("orderStatus") == CHECKED_OUT &&
                pays.map { it.asJsonObject.dec("debitAmount") }.total().compareTo(master.dec("paidAmount")) != 0 -> "支付金额与实收不符"
            else -> null
        }
        val result = JsonObject().apply { addProperty("orderKey", key); addProperty("reason", reason.orEmpty()) }
        if (reason != null) {
            failed.add(result)
            continue
        }
        val order = master!!.deepCopy().apply {
            addProperty("saasOrderKey", key)
            addProperty("saasOrderNo", master.str("orderNo"))
            add("foodLst", foods)
            add("payLst", pays)
        }
        val orders = array("orders")
        orders.firstOrNull { it.asJsonObject.str("saasOrderKey") == key }?.let { orders.remove(it) }
        orders.add(order)
        done.add(result)
    }
    return ok(JsonObject().apply {
        add("successfulOrderKeys", done)
        add("failedOrderKeys", failed)
    })
}
