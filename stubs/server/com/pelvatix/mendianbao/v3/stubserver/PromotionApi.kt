// Stand-in for the shop backend's promotion endpoints (saas/promotion/executeV2,
// executeByPromotionV2, cancelPromotionV2, resetPromotion): the demo shop's promotions (state
// "promotions") offered for and applied to its orders (OrderStore).
package com.pelvatix.mendianbao.v3.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelvatix.mendianbao.v3.stubserver.OrderApi.Companion.CODE_NO_FOOD
import com.pelvatix.mendianbao.v3.stubserver.ShopServer.Companion.parseJson
import okhttp3.mockwebserver.MockResponse
import java.math.BigDecimal
import java.util.UUID

/**
 * Two kinds of promotion: BILL (thresholdAmount, reduceAmount) takes reduceAmount off an order
 * whose foods come to thresholdAmount, as a promotion pay; FOOD (foodKeys, giftFoodKey, giftCount)
 * gives up to giftCount of the gift food free with a food of foodKeys, as a gift line (foodSubType
 * GIFT). Both lines carry the promotionID in promotionIDLst and promotionCode.
 */
internal class PromotionApi(private val server: ShopServer, private val orderApi: OrderApi) {

    private val store get() = server.orders

    private val tickets = Tickets(server)

    fun answer(path: String, form: Map<String, String>, session: ShopServer.Session): MockResponse? = when (path) {
        "saas/promotion/executeV2" -> offer(form, session)
        "saas/promotion/executeByPromotionV2" -> orderApi.changeOrder(form["orderKey"], form["FJZFlag"] == "FJZ") { order ->
            val promotion = promotion(parseJson(form["promotionProgramData"].orEmpty()).getAsJsonObject("promotion")?.str("promotionID"))
            val food = store.food(order, form["currItemKey"])
            val gifts = parseJson(form["promotionProgramData"].orEmpty()).getAsJsonArray("presentAllFoodList")
                ?.sumOf { it.asJsonObject.int("presentCount") ?: 0 }
            if (promotion == null || !applies(promotion, order, food)) return@changeOrder server.fail(CODE_NO_PROMOTION, "该活动不适用于此订单")
            if (gifts != null && gifts > (promotion.int("giftCount") ?: 0)) return@changeOrder server.fail(CODE_NO_PROMOTION, "赠菜超出活动份数")
            val gift = apply(order, promotion, food, gifts, session)
            server.ok(orderApi.answer(order, gift?.takeIf { it.int("orderStatus") != OrderStore.SAVED }
                ?.let { tickets.kitchen(order, listOf(it), "赠菜单") }))
        }
        "saas/promotion/cancelPromotionV2" -> orderApi.changeOrder(form["orderKey"], form["FJZFlag"] == "FJZ") { order ->
            val pid = form["promotionID"]
            val onPay = store.pays(order).any { it.str("itemID") == form["payItemID"] && it.str("promotionID") == pid }
            val onFood = store.food(order, form["currFoodItemKey"])?.str("promotionIDLst") == pid
            if (pid.isNullOrEmpty() || !(onPay || onFood)) return@changeOrder server.fail(CODE_NO_PROMOTION, "订单上没有该活动")
            takeOff(order) { it == pid }
            server.ok(order)
        }
        "saas/promotion/resetPromotion" -> orderApi.changeOrder(form["orderKey"], form["FJZFlag"] == "FJZ") { order ->
            takeOff(order) { true }
            server.ok(order)
        }
        else -> null
    }

    /**
     * saas/promotion/executeV2: the promotions (ExcuteV2Records) the order can take, BILL ones for
     * the whole order, FOOD ones (P_FOOD) for the food of currItemKey; with Activityautoexecution 1
     * the bill promotions are applied at once. Other kinds (member, voucher) the demo shop has none of.
     */
    private fun offer(form: Map<String, String>, session: ShopServer.Session): MockResponse =
        orderApi.changeOrder(form["orderKey"], form["FJZFlag"] == "FJZ") { order ->
            val food = store.food(order, form["currItemKey"])
            val kind = when (form["promotionType"]) {
                "BILL" -> BILL
                "P_FOOD", "FOOD" -> FOOD.also { if (food == null) return@changeOrder server.fail(CODE_NO_FOOD, "订单中没有该菜品") }
                else -> null
            }
            val offers = server.array("promotions").map { it.asJsonObject }
                .filter { it.str("promotionType") == kind && applies(it, order, food) }
            if (kind == BILL && form["Activityautoexecution"] == "1") offers.forEach { apply(order, it, null, null, session) }
            server.ok(server.records(JsonArray().apply { offers.forEach { add(record(it, order, food)) } }, null))
        }

    private fun promotion(promotionID: String?) =
        server.array("promotions").map { it.asJsonObject }.firstOrNull { it.str("promotionID") == promotionID && it.int("isActive") == 1 }

    /** An active promotion not yet on the order: a bill one when the foods reach its threshold, a food one for a food it names. */
    private fun applies(promotion: JsonObject, order: JsonObject, food: JsonObject?): Boolean {
        val pid = promotion.str("promotionID")
        return promotion.int("isActive") == 1 && when (promotion.str("promotionType")) {
            BILL -> store.pays(order).none { it.str("promotionID") == pid } && order.dec("foodAmount") >= promotion.dec("thresholdAmount")
            FOOD -> food != null && food.str("foodSubType") != GIFT && food.str("promotionIDLst").isNullOrEmpty() &&
                food.str("foodKey") in promotion.str("foodKeys").orEmpty().split(",")
            else -> false
        }
    }

    private fun record(promotion: JsonObject, order: JsonObject, food: JsonObject?) = JsonObject().apply {
        addProperty("programType", promotion.int("programType") ?: BASIC)
        addProperty("printCode", 0)
        add("cardIDList", JsonArray())
        add("foodLst", JsonArray())
        add("promotion", JsonObject().apply {
            addProperty("promotionID", promotion.str("promotionID"))
            addProperty("promotionCode", promotion.str("promotionID"))
            addProperty("promotionName", promotion.str("promotionName"))
            addProperty("promotionType", promotion.str("promotionType"))
            addProperty("categoryName", promotion.str("categoryName"))
        })
        if (promotion.str("promotionType") == BILL) {
            setDec("receivableAmount", order.dec("foodAmount"))
            setDec("promotionAmount", promotion.dec("reduceAmount"))
        } else {
            val gift = orderApi.menuFood(promotion.str("giftFoodKey"))
            val price = gift?.getAsJsonArray("units")?.firstOrNull()?.asJsonObject?.dec("price") ?: BigDecimal.ZERO
            setDec("receivableAmount", food!!.dec("foodPayPriceReal"))
            setDec("promotionAmount", price * (promotion.int("giftCount") ?: 0).toBigDecimal())
            add("presentAllFoodList", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("foodName", gift?.str("foodName"))
                    addProperty("foodUnit", gift?.getAsJsonArray("units")?.firstOrNull()?.asJsonObject?.str("unit"))
                    addProperty("payPrice", "0")
                    setDec("price", price)
                    addProperty("presentCount", promotion.int("giftCount") ?: 0)
                })
            })
        }
    }

    /** Puts [promotion] on [order]: a promotion pay, or [gifts] of the gift food free with [food]; gives the gift line. */
    private fun apply(order: JsonObject, promotion: JsonObject, food: JsonObject?, gifts: Int?, session: ShopServer.Session): JsonObject? {
        val pid = promotion.str("promotionID")
        var line: JsonObject? = null
        if (promotion.str("promotionType") == BILL) {
            order.getAsJsonArray("payLst").add(JsonObject().apply {
                addProperty("itemID", UUID.randomUUID().toString())
                addProperty("paySubjectKey", "promotion_$pid")
                addProperty("paySubjectName", promotion.str("promotionName"))
                addProperty("paySubjectGroupName", "活动优惠")
                addProperty("isPromotion", 1)
                addProperty("isJoinReceived", 0)
                addProperty("programType", promotion.int("programType") ?: BASIC)
                addProperty("promotionID", pid)
                setDec("debitAmount", promotion.dec("reduceAmount"))
                setDec("paySubjectRealAmount", promotion.dec("reduceAmount"))
                addProperty("orderStatus", order.int("orderStatus"))
                addProperty("checkoutBy", orderApi.empName(session))
            })
        } else {
            val gift = orderApi.menuFood(promotion.str("giftFoodKey")) ?: return null
            val unit = gift.getAsJsonArray("units").first().asJsonObject
            val count = (gifts ?: promotion.int("giftCount") ?: 0).toString()
            line = JsonObject().apply {
                addProperty("itemKey", UUID.randomUUID().toString())
                for (field in listOf("foodKey", "foodName", "foodCode", "foodCategoryKey", "foodCategoryName", "departmentKeyLst")) add(field, gift.get(field))
                addProperty("unit", unit.str("unit"))
                addProperty("unitKey", unit.str("unitKey"))
                addProperty("foodNumber", count)
                addProperty("foodSendNumber", count)
                addProperty("foodCancelNumber", "0")
                addProperty("foodPayPrice", unit.str("price"))
                addProperty("foodProPrice", unit.str("price"))
                addProperty("sendReason", promotion.str("promotionName"))
                addProperty("foodSubType", GIFT)
                addProperty("makeStatus", Tickets.IMMEDIATE)
                for (field in listOf("saasOrderKey", "saasOrderNo", "tableName", "orderStatus")) add(field, food!!.get(field))
                addProperty("orderTime", OrderStore.now())
            }
            order.getAsJsonArray("foodLst").add(line)
            food!!.addProperty("promotionCode", pid)
            line.addProperty("promotionCode", pid)
        }
        food?.addProperty("promotionIDLst", pid)
        line?.addProperty("promotionIDLst", pid)
        store.save(order)
        return line
    }

    /** Takes the promotions [which] selects off [order]: their pays and gift lines go, their foods lose the mark. */
    private fun takeOff(order: JsonObject, which: (String?) -> Boolean) {
        store.pays(order).filter { it.int("isPromotion") == 1 && which(it.str("promotionID")) }.forEach { order.getAsJsonArray("payLst").remove(it) }
        for (food in store.foods(order).filter { !it.str("promotionIDLst").isNullOrEmpty() && which(it.str("promotionIDLst")) }) {
            if (food.str("foodSubType") == GIFT) order.getAsJsonArray("foodLst").remove(food)
            food.addProperty("promotionIDLst", "")
            food.addProperty("promotionCode", "")
        }
        store.save(order)
    }

    companion object {
        const val CODE_NO_PROMOTION = "0102040001"
        private const val BILL = "BILL"
        private const val FOOD = "FOOD"
        private const val GIFT = "GIFT"
        /** programType of the shop's own promotions (the app's ProgramType.BASIC) */
        private const val BASIC = 10
    }
}
