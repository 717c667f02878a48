// Stand-in shop server, delivery and pick-up: the delivery platforms and their riders are outside
// services, played plainly. A take-away online order sent to a platform the shop is bound to
// (state "deliveryPlatforms") gets the first free rider of that platform (state "riders": name,
// phone, position); the fee (base fee, distance of the rider to the shop, tip) is charged to the
// equity account and goes back when the delivery is cancelled, which frees the rider. Complaints
// about a rider are kept in state "complaints". The rider map the app shows is a page of this
// server. A customer picks up a paid pick-up order by its order ID.
package com.pelvatix.mendianbao.v3.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.math.BigDecimal
import java.math.RoundingMode

/** The delivery and pick-up endpoints, or null for another path. */
internal fun ShopServer.deliveryApi(path: String, form: Map<String, String>): MockResponse? = when (path) {
    "deliver/saas/shop/auth/query" -> ok(JsonObject().apply {
        add("platforms", JsonArray().apply {
            deliveryPlatforms().filter { it.get("bound").asBoolean }.forEach {
                add(JsonObject().apply { add("platformID", it.get("platformID")); add("platformName", it.get("platformName")) })
            }
        })
    })
    "deliver/saas/order/add" -> addDelivery(form)
    "deliver/query/deliverInfo" -> onlineOrder(form)?.let { order -> deliverInfo(order)?.let { ok(it) } ?: fail(NO_DELIVERY, "订单没有配送") }
        ?: fail(ShopServer.CODE_NO_ORDER, "订单不存在")
    "deliver/saas/order/cancel" -> cancelDelivery(form)
    "deliver/complaint/msg" -> ok(array("complaintReasons"))
    "deliver/complaint" -> complain(form)
    "saas/order/getCloudOrderDetailByOrderID" -> pickUpOrder(form)
    "saas/order/takeFood" -> takeFood(form)
    else -> null
}

/** A rider is on the way (deliverStatus 1, waiting for pick-up at the shop). */
private const val DELIVERY_ASKED = 1

private const val NO_DELIVERY = "0102020001"

private fun ShopServer.deliveryPlatforms() = array("deliveryPlatforms").map { it.asJsonObject }

/**
 * deliver/saas/order/add: a submitted take-away order to a bound platform. Asked again on the
 * platform that has it, the tip is added to the delivery. The platform's fee is charged to the
 * equity account; answers the rider's distance to the shop (m) and the fee (fen).
 */
private fun ShopServer.addDelivery(form: Map<String, String>): MockResponse {
    val order = onlineOrder(form) ?: return fail(ShopServer.CODE_NO_ORDER, "订单不存在")
    val platform = deliveryPlatforms().firstOrNull { it.str("platformID") == form["shipPlatformCode"] && it.get("bound").asBoolean }
        ?: return fail(ShopServer.CODE_BAD_PARAMS, "未开通该配送平台")
    val tips = form["tips"]?.toBigDecimalOrNull()?.takeIf { it.signum() >= 0 } ?: BigDecimal.ZERO
    val delivery = order.getAsJsonObject("delivery")
    if (delivery != null) {
        if (delivery.str("platformID") != platform.str("platformID")) return fail(ShopServer.CODE_BAD_ORDER_STATUS, "订单已在其他平台配送")
        if (tips.signum() == 0) return fail(ShopServer.CODE_BAD_ORDER_STATUS, "订单已在配送")
        charge(tips, "${order.str("orderID")} 加小费") ?: return fail(ShopServer.CODE_BAD_ORDER_STATUS, "权益账户余额不足")
        delivery.addProperty("tips", money(delivery.dec("tips") + tips))
        delivery.addProperty("fee", money(delivery.dec("fee") + tips))
        return ok(deliveryRecord(delivery))
    }
    if (order.int("orderSubtype") != 20 || order.int("orderTransformStatus") != ShopServer.SUBMITTED) {
        return fail(ShopServer.CODE_BAD_ORDER_STATUS, "只有已下单的外卖订单可以配送")
    }
    val busy = array("onlineOrders").mapNotNull { it.asJsonObject.getAsJsonObject("delivery")?.str("riderPhone") }
    val rider = array("riders").map { it.asJsonObject }
        .firstOrNull { it.str("platformID") == platform.str("platformID") && it.str("phone") !in busy }
        ?: return fail(ShopServer.CODE_BAD_ORDER_STATUS, "${platform.str("platformName")}暂无可接单骑手")
    val distance = distance(rider, obj("shopLocation"))
    val fee = platform.dec("baseFee") + platform.dec("feePerKm").multiply(BigDecimal(distance)).divide(BigDecimal(1000), 2, RoundingMode.UP) + tips
    charge(fee, "${order.str("orderID")} ${platform.str("platformName")}配送费") ?: return fail(ShopServer.CODE_BAD_ORDER_STATUS, "权益账户余额不足")
    val record = JsonObject().apply {
        addProperty("platformID", platform.str("platformID"))
        addProperty("platformName", platform.str("platformName"))
        addProperty("riderName", rider.str("name"))
        addProperty("riderPhone", rider.str("phone"))
        addProperty("distance", distance)
        addProperty("fee", money(fee))
        addProperty("tips", money(tips))
    }
    order.add("delivery", record)
    order.addProperty("deliverSource", platform.int("platformID"))
    order.addProperty("deliverStatus", DELIVERY_ASKED)
    order.addProperty("shipPlatformName", platform.str("platformName"))
    order.addProperty("distributor", "${platform.str("platformName")}:${rider.str("name")}:${rider.str("phone")}")
    order.addProperty("deliverSourceOrderKey", "dl_" + order.str("orderKey"))
    order.addProperty("takeoutAddress", form["receiverAddress"] ?: order.str("takeoutAddress"))
    return ok(deliveryRecord(record))
}

private fun deliveryRecord(delivery: JsonObject) = JsonObject().apply {
    addProperty("distance", delivery.int("distance"))
    addProperty("fee", delivery.dec("fee").movePointRight(2).toInt())
}

/** Takes [amount] from the equity account with a movement; null when the balance is too low. */
private fun ShopServer.charge(amount: BigDecimal, remark: String): Unit? {
    val account = obj("equityAccount")
    val balance = account.dec("balance")
    if (balance < amount) return null
    account.addProperty("balance", money(balance - amount))
    account.getAsJsonArray("records").add(JsonObject().apply {
        addProperty("time", now())
        addProperty("amount", money(amount.negate()))
        addProperty("remark", remark)
    })
    return Unit
}

/** Metres between two positions (longitude, latitude), on a sphere. */
private fun distance(a: JsonObject, b: JsonObject): Int {
    val (lng1, lat1) = Math.toRadians(a.dec("longitude").toDouble()) to Math.toRadians(a.dec("latitude").toDouble())
    val (lng2, lat2) = Math.toRadians(b.dec("longitude").toDouble()) to Math.toRadians(b.dec("latitude").toDouble())
    val h = Math.pow(Math.sin((lat2 - lat1) / 2), 2.0) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2.0)
    return (2 * 6_371_000 * Math.asin(Math.sqrt(h))).toInt()
}

/** GetDeliverInfoRecord of an order with a delivery: the rider and where they are, the shop. */
private fun ShopServer.deliverInfo(order: JsonObject): JsonObject? {
    val delivery = order.getAsJsonObject("delivery") ?: return null
    val rider = array("riders").map { it.asJsonObject }.firstOrNull { it.str("phone") == delivery.str("riderPhone") }
    return JsonObject().apply {
        addProperty("sassOrderNo", order.str("orderID"))
        addProperty("platformCode", delivery.str("platformID"))
        addProperty("platformName", delivery.str("platformName"))
        addProperty("transporterName", delivery.str("riderName"))
        addProperty("transporterPhone", delivery.str("riderPhone"))
        addProperty("longitude", rider?.str("longitude"))
        addProperty("latitude", rider?.str("latitude"))
        addProperty("shopLongitude", obj("shopLocation").str("longitude"))
        addProperty("shopLatitude", obj("shopLocation").str("latitude"))
        addProperty("receiverLongitude", order.str("receiverLongitude"))
        addProperty("receiverLatitude", order.str("receiverLatitude"))
    }
}

/** /deliver/saas/order/cancel: a delivery with a reason; the rider is freed and the fee goes back. */
private fun ShopServer.cancelDelivery(form: Map<String, String>): MockResponse {
    val order = onlineOrder(form) ?: return fail(ShopServer.CODE_NO_ORDER, "订单不存在")
    val delivery = order.getAsJsonObject("delivery") ?: return fail(NO_DELIVERY, "订单没有配送")
    if (form["cancelReason"].isNullOrBlank()) return fail(ShopServer.CODE_BAD_PARAMS, "缺少取消原因")
    val account = obj("equityAccount")
    account.addProperty("balance", money(account.dec("balance") + delivery.dec("fee")))
    account.getAsJsonArray("records").add(JsonObject().apply {
        addProperty("time", now())
        addProperty("amount", delivery.str("fee"))
        addProperty("remark", "${order.str("orderID")} 取消配送退回")
    })
    order.remove("delivery")
    order.add("lastDelivery", delivery.apply { addProperty("cancelReason", form["cancelReason"]) })
    order.addProperty("deliverSource", 0)
    order.addProperty("deliverStatus", 0)
    order.addProperty("shipPlatformName", "")
    order.remove("distributor")
    order.remove("deliverSourceOrderKey")
    return ok(null)
}

/** /deliver/complaint: a reason about the rider of the order's delivery (or its cancelled one). */
private fun ShopServer.complain(form: Map<String, String>): MockResponse {
    val order = onlineOrder(form) ?: return fail(ShopServer.CODE_NO_ORDER, "订单不存在")
    val delivery = order.getAsJsonObject("delivery") ?: order.getAsJsonObject("lastDelivery")
        ?: return fail(NO_DELIVERY, "订单没有配送骑手")
    if (form["complaintReason"].isNullOrBlank()) return fail(ShopServer.CODE_BAD_PARAMS, "缺少投诉原因")
    array("complaints").add(JsonObject().apply {
        addProperty("orderKey", order.str("orderKey"))
        addProperty("platformName", delivery.str("platformName"))
        addProperty("riderName", delivery.str("riderName"))
        addProperty("riderPhone", delivery.str("riderPhone"))
        addProperty("complaintReason", form["complaintReason"])
        addProperty("time", now())
    })
    return ok(null)
}

/**
 * Pages of the rider map: ridermap/ reads the order key from its #/delivery?... part and shows
 * what ridermap/position answers for it (the delivery info, without a login, as the map page has
 * none).
 */
internal fun ShopServer.riderMapPage(path: String, form: Map<String, String>): MockResponse? = when (path) {
    "ridermap/" -> html("骑手位置", "<p id=\"rider\"></p><script>var q = new URLSearchParams(location.hash.split('?')[1] || '');" +
        "fetch('position?orderKey=' + encodeURIComponent(q.get('orderKey') || '')).then(function (r) { return r.json(); })" +
        ".then(function (d) { document.getElementById('rider').textContent = d.transporterName ? d.platformName + ' ' + " +
        "d.transporterName + ' ' + d.transporterPhone + ' (' + d.longitude + ', ' + d.latitude + ')' : '暂无骑手'; });</script>")
    "ridermap/position" -> json(onlineOrder(form)?.let { deliverInfo(it) } ?: JsonObject())
    else -> null
}

/** saas/order/getCloudOrderDetailByOrderID: a paid pick-up order by its order ID, while it waits to be picked up. */
private fun ShopServer.pickUpOrder(form: Map<String, String>): MockResponse {
    val order = array("onlineOrders").map { it.asJsonObject }.firstOrNull { it.str("orderID") == form["orderID"] }
        ?: return fail(ShopServer.CODE_NO_ORDER, "订单不存在")
    if (order.int("orderSubtype") != ShopServer.SUBTYPE_PICK_UP) return fail(ShopServer.CODE_BAD_ORDER_STATUS, "不是自提订单")
    if (order.int("orderTransformStatus") == ShopServer.FINISHED) return fail(ShopServer.CODE_BAD_ORDER_STATUS, "订单已取餐")
    if (order.int("orderTransformStatus") !in setOf(ShopServer.SUBMITTED, ShopServer.MAKE_FINISH) || order.int("payStatus") != ShopServer.PAID) {
        return fail(ShopServer.CODE_BAD_ORDER_STATUS, "订单当前不可取餐")
    }
    return ok(order)
}

/** saas/order/takeFood: a pick-up order is taken (finished); a checked-out POS order is marked as taken. */
private fun ShopServer.takeFood(form: Map<String, String>): MockResponse {
    onlineOrder(form)?.let { order ->
        if (order.int("orderSubtype") != ShopServer.SUBTYPE_PICK_UP || order.int("orderTransformStatus") !in setOf(ShopServer.SUBMITTED, ShopServer.MAKE_FINISH)) {
            return fail(ShopServer.CODE_BAD_ORDER_STATUS, "订单当前不可取餐")
        }
        order.addProperty("orderTransformStatus", ShopServer.FINISHED)
        order.addProperty("takeFoodTime", now())
        return ok(null)
    }
    val order = orders.find(form["orderKey"]) ?: return fail(ShopServer.CODE_NO_ORDER, "订单不存在")
    if (order.int("orderStatus") != OrderStore.COMPLETED) return fail(ShopServer.CODE_BAD_ORDER_STATUS, "订单未结账")
    order.addProperty("takeFood", 1)
    return ok(null)
}
