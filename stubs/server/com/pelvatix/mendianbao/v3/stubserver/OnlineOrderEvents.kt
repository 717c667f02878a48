// Part of the stand-in shop server (ShopServer.kt): the customer's side of online orders (placing
// and cancelling them on the ordering platform), the push messages an online order's changes cause,
// and the orders a call-number screen shows.
package com.pelvatix.mendianbao.v3.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date

private const val REFUNDED = 9
private const val REFUND_REQUESTED = 10

/** The subEvent of an order-status push that rings the app's cancel alert and prints the refund. */
const val CANCEL_SUB_EVENT = "PLAY_NOISE_CANCEL_MESSAGE"

private fun ShopServer.onlineOrders() = state.getAsJsonArray("onlineOrders").map { it.asJsonObject }

/** Pushes [order]'s new status (OrderStatusChangePush) to the shop's devices, with a slip to print when given. */
fun ShopServer.orderChanged(order: JsonObject, subEvent: String = "NONE", slip: String? = null) =
    changed("HLL_SAAS_MSG_ORDER_STATUS_CHANGE", JsonObject().apply {
        for (key in listOf("orderKey", "channelKey", "orderTransformStatus", "payStatus")) add(key, order.get(key))
        add("orderSubType", order.get("orderSubtype"))
        addProperty("orderStatus", listStatus(order))
        for (key in listOf("canalOrderContent80", "canalOrderContent58")) addProperty(key, slip)
    }, subEvent)

/**
 * A customer places [order] (a record like those of "onlineOrders", with its orderKey, foods and
 * pays) on the platform: it joins the online orders, not accepted yet, and the shop's devices are
 * pushed a new order (NewOrderPush) with its slip. Its orderTime, unless given, is now as yyyyMMddHHmm
 * (the form the order list and the pick-up dialog show).
 */
fun ShopServer.placeOnlineOrder(order: JsonObject) = synchronized(this) {
    val time = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
    order.addProperty("orderTransformStatus", ShopServer.NOT_ACCEPTED)
    if (order.string("orderTime").isEmpty()) order.addProperty("orderTime", time.take(12))
    order.addProperty("createTime", time)
    state.getAsJsonArray("onlineOrders").add(order)
    val slip = "新订单 ${order.string("orderID")}\n" + order.getAsJsonArray("foodLst").joinToString("") {
        val food = it.asJsonObject
        "${food.string("foodName")} x${food.string("number")}  ${food.string("price")}\n"
    } + "合计：${order.string("orderTotal")}"
    changed("HLL_SAAS_MSG_REV_NEW_ORDER", JsonObject().apply {
        addProperty("orderKey", order.string("orderKey"))
        addProperty("orderSubType", order.string("orderSubtype"))
        addProperty("channelKey", order.string("channelKey"))
        addProperty("orderStatus", listStatus(order).toString())
        addProperty("orderTransformStatus", order.string("orderTransformStatus"))
        addProperty("payStatus", order.string("payStatus"))
        add("orderDetail", order.deepCopy())
        addProperty("printContent80", slip)
        addProperty("printContent58", slip)
    })
}

/**
 * The customer cancels order [orderKey]: one the shop has not accepted is refunded at once (the
 * devices ring the cancel alert and print the refund slip); one it has accepted asks for a refund.
 */
fun ShopServer.cancelOnlineOrder(orderKey: String) = synchronized(this) {
    val order = onlineOrders().first { it.string("orderKey") == orderKey }
    val status = order.get("orderTransformStatus").asInt
    if (status == ShopServer.NOT_ACCEPTED) {
        refundPayment(order)
        order.addProperty("orderTransformStatus", REFUNDED)
        orderChanged(order, CANCEL_SUB_EVENT, "顾客取消 ${order.string("orderID")}\n退款：${order.string("shopRefundAmount")}")
    } else {
        order.addProperty("statusBeforeRefundRequest", status)
        order.addProperty("orderTransformStatus", REFUND_REQUESTED)
        orderChanged(order)
    }
}

/**
 * saas/order/getOrder4CallScreen: today's orders a call screen shows, as CallScreenOrderRecords: the
 * checked-out POS orders (takeFood "1" once marked taken) and the submitted online orders still
 * being made or waiting to be taken (takeFood "1" once cooked).
 */
fun ShopServer.callScreenOrders() = JsonArray().apply {
    val today = SimpleDateFormat("yyyyMMdd").format(Date())
    fun record(order: JsonObject, subType: String, time: String, taken: Boolean) = add(JsonObject().apply {
        addProperty("itemID", order.string("saasOrderKey"))
        addProperty("saasOrderKey", order.string("saasOrderKey"))
        addProperty("orderSubType", order.string(subType))
        for (key in listOf("channelKey", "channelName", "userName", "tableName")) addProperty(key, order.string(key))
        addProperty("createTime", order.string(time))
        addProperty("takeFood", if (taken) "1" else "0")
    })
    for (order in posOrders()) {
        if (order.get("orderStatus")?.asInt == CHECKED_OUT && order.string("checkoutTime").startsWith(today)) {
            record(order, "orderSubType", "checkoutTime", order.string("takeFood") == "1")
        }
    }
    for (order in onlineOrders()) {
        val status = order.get("orderTransformStatus").asInt
        if (order.string("saasOrderKey").isEmpty() || !order.string("orderTime").startsWith(today) || status !in setOf(ShopServer.SUBMITTED, ShopServer.MAKE_FINISH)) continue
        record(order, "orderSubtype", "orderSubmitTime", status == ShopServer.MAKE_FINISH)
    }
}
