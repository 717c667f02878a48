// Stand-in for the shop backend's coupons at checkout: the shop's vouchers (saas/promotion/executeV2
// and executeByPromotionV2 for a voucher code, crm/voucher/query and queryAndPay, the used-coupon
// summary) and group-buy coupons (/saas/order/tuan/prepareConsume and verify, the third-party
// /saas/order/prepareConsume and thirdPartyVerify), from the demo shop's vouchers and
// groupBuyCoupons; a coupon pays an order (OrderStore) once.
package com.pelvatix.mendianbao.v3.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelvatix.mendianbao.v3.stubserver.OrderStore.Companion.DISPOSED
import com.pelvatix.mendianbao.v3.stubserver.OrderStore.Companion.now
import com.pelvatix.mendianbao.v3.stubserver.ShopServer.Companion.parseJson
import okhttp3.mockwebserver.MockResponse

/**
 * A voucher is used once its usedTime is set (verified on its own) or while an order that is
 * neither voided nor refunded holds a pay of it; a group-buy code has a count of coupons left.
 */
internal class CouponApi(private val server: ShopServer, private val orderApi: OrderApi) {

    private val store get() = server.orders

    fun answer(path: String, form: Map<String, String>, session: ShopServer.Session): MockResponse? = server.refusing {
        when (path) {
            "saas/promotion/executeV2" -> if (form["promotionType"] != VOUCHER_PROMOTION) null else change(form["orderKey"], form["FJZFlag"]) { order ->
                val voucher = usable(voucher(form["giftPWDs"]), order)
                server.ok(server.records(JsonArray().apply { add(offer(voucher, order)) }, null))
            }
            "saas/promotion/executeByPromotionV2" -> {
                val promotionID = parseJson(form["promotionProgramData"].orEmpty()).getAsJsonObject("promotion")?.str("promotionID")
                if (vouchers().none { it.str("voucherID") == promotionID }) null else change(form["orderKey"], form["FJZFlag"]) { order ->
                    val voucher = usable(voucher(form["giftPWDs"]), order)
                    if (voucher.str("voucherID") != promotionID) refuse(CODE_NO_COUPON, "券码与活动不符")
                    val amount = voucher.dec("voucherFaceValueAmount").min(server.pays.unpaid(order))
                    if (amount.signum() <= 0) refuse(PayApi.CODE_BAD_AMOUNT, "订单没有待付金额")
                    server.pays.addPay(order, VOUCHER, voucher.str("voucherName"), amount, session) {
                        addProperty("isPromotion", 1)
                        addProperty("promotionID", promotionID)
                        addProperty("programType", VOUCHER_PROGRAM)
                        addProperty("payRemark", voucher.str("voucherName"))
                        addProperty("giftItemNoLst", voucher.str("voucherPasswords"))
                        addProperty("giftItemCount", 1)
                    }
                    store.save(order)
                    server.ok(order)
                }
            }
            "crm/voucher/query" -> server.ok(record(usable(voucher(form["voucherPasswords"]), null)))
            "crm/voucher/queryAndPay" -> {
                val voucher = usable(vouchers().firstOrNull { !form["voucherIDs"].isNullOrEmpty() && it.str("voucherID") == form["voucherIDs"] }
                    ?: voucher(form["voucherPasswords"]), null)
                voucher.addProperty("usedTime", now())
                server.ok(record(voucher).apply {
                    addProperty("transID", "vt_" + voucher.str("voucherID"))
                    addProperty("printText", "券核销\n${voucher.str("voucherName")}\n券码：${voucher.str("voucherPasswords")}\n时间：${voucher.str("usedTime")}\n")
                })
            }
            "saas/order/queryShopUsedCouponSummary" -> server.ok(summary(form))
            "saas/order/tuan/prepareConsume" -> change(form["orderKey"], form["fJZFlag"]) { prepared(coupon(form["couponCode"], form["type"]), it) }
            "saas/order/prepareConsume" -> change(form["orderKey"], null) { prepared(coupon(form["serialNumbers"], null), it) }
            "saas/order/tuan/verify" -> change(form["orderKey"], form["fJZFlag"]) { order ->
                val coupon = coupon(form["couponCode"], form["type"])
                val count = take(coupon, form["couponCount"])
                val amount = (coupon.dec("dealValue") * count.toBigDecimal()).min(server.pays.unpaid(order))
                if (amount.signum() <= 0) refuse(PayApi.CODE_BAD_AMOUNT, "订单没有待付金额")
                server.pays.addPay(order, if (form["type"] == KOUBEI) KOUBEI_GROUP_BUY else MEITUAN_GROUP_BUY, "团购", amount, session) {
                    addProperty("payRemark", coupon.str("dealTitle"))
                    addProperty("giftItemNoLst", coupon.str("couponCode"))
                    addProperty("giftItemCount", count)
                }
                store.save(order)
                server.ok(order)
            }
            "saas/order/thirdPartyVerify" -> change(form["orderKey"], null) {
                val coupon = coupon(form["serialNumbers"], null)
                val count = take(coupon, form["count"])
                server.ok(server.records(JsonArray().apply {
                    repeat(count) {
                        add(JsonObject().apply {
                            for (field in listOf("couponCode", "dealTitle", "dealValue", "couponBuyPrice")) add(field, coupon.get(field))
                            addProperty("dealId", coupon.str("dealid"))
                            addProperty("buyPrice", coupon.str("couponBuyPrice"))
                            addProperty("useTime", now())
                            addProperty("orderId", form["orderKey"])
                        })
                    }
                }, null))
            }
            else -> null
        }
    }

    private fun change(key: String?, fjzFlag: String?, change: (JsonObject) -> MockResponse) = orderApi.changeOrder(key, fjzFlag == "FJZ", change)

    /* Vouchers */

    private fun vouchers() = server.array("vouchers").map { it.asJsonObject }

    private fun voucher(password: String?) =
        vouchers().firstOrNull { !password.isNullOrEmpty() && it.str("voucherPasswords") == password } ?: refuse(CODE_NO_COUPON, "券码无效")

    /** [voucher] when it is not used yet and [order] (when given) reaches its least spend. */
    private fun usable(voucher: JsonObject, order: JsonObject?): JsonObject {
        val password = voucher.str("voucherPasswords")
        if (voucher.str("usedTime") != null || live().any { o -> store.pays(o).any { it.str("paySubjectKey") == VOUCHER && it.str("giftItemNoLst") == password } }) {
            refuse(CODE_COUPON_USED, "券已使用")
        }
        if (order != null && order.dec("foodAmount") < voucher.dec("minConsuAmount")) {
            refuse(PayApi.CODE_BAD_AMOUNT, "消费满 ${voucher.dec("minConsuAmount").plain()} 元才能用此券")
        }
        return voucher
    }

    /** The voucher as executeV2 offers it (ExcuteV2Record): a voucher promotion worth its face value, at most the unpaid amount. */
    private fun offer(voucher: JsonObject, order: JsonObject) = JsonObject().apply {
        addProperty("programType", VOUCHER_PROGRAM)
        addProperty("printCode", 0)
        setDec("receivableAmount", order.dec("foodAmount"))
        setDec("promotionAmount", voucher.dec("voucherFaceValueAmount").min(server.pays.unpaid(order)))
        add("promotion", JsonObject().apply {
            addProperty("promotionID", voucher.str("voucherID"))
            addProperty("promotionCode", voucher.str("voucherID"))
            addProperty("promotionName", voucher.str("voucherName"))
            addProperty("promotionType", "VOUCHER_GROUP")
            addProperty("categoryName", "代金券")
        })
        add("voucher", JsonObject().apply {
            addProperty("giftID", voucher.str("voucherID"))
            addProperty("giftName", voucher.str("voucherName"))
            addProperty("giftValue", voucher.str("voucherFaceValueAmount"))
            addProperty("voucherPrice", voucher.str("voucherPrice"))
            addProperty("giftCount", "1")
            add("pwds", JsonArray().apply { add(voucher.str("voucherPasswords")) })
        })
    }

    private fun record(voucher: JsonObject) = voucher.deepCopy().apply {
        remove("usedTime")
        addProperty("giftCount", "1")
    }

    /* Group-buy coupons */

    private fun coupon(code: String?, type: String?) = server.array("groupBuyCoupons").map { it.asJsonObject }
        .firstOrNull { !code.isNullOrEmpty() && it.str("couponCode") == code && (type == null || it.str("type") == type) }
        ?.also { if ((it.int("count") ?: 0) <= 0) refuse(CODE_COUPON_USED, "券已验证") }
        ?: refuse(CODE_NO_COUPON, "券码无效")

    /** PrepareConsumeRecord: the coupon, how many are left and what the order still owes. */
    private fun prepared(coupon: JsonObject, order: JsonObject): MockResponse {
        if (order.dec("foodAmount") < coupon.dec("minConsume")) refuse(PayApi.CODE_BAD_AMOUNT, "消费满 ${coupon.dec("minConsume").plain()} 元才能用此券")
        return server.ok(coupon.deepCopy().apply {
            addProperty("result", "0")
            addProperty("message", "可用 ${coupon.int("count")} 张")
            setDec("debitAmount", server.pays.unpaid(order))
        })
    }

    /** Takes [countText] coupons (1 up to what is left) of [coupon]; gives how many. */
    private fun take(coupon: JsonObject, countText: String?): Int {
        val count = countText?.toIntOrNull() ?: 0
        if (count !in 1..(coupon.int("count") ?: 0)) refuse(CODE_COUPON_USED, "可验证 1 到 ${coupon.int("count")} 张")
        coupon.addProperty("count", coupon.int("count")!! - count)
        return count
    }

    /** Gives a group-buy [pay]'s coupons back (a voucher is free again by itself); false for other pays. */
    fun giveBack(pay: JsonObject): Boolean {
        val coupon = server.array("groupBuyCoupons").map { it.asJsonObject }.firstOrNull { it.str("couponCode") == pay.str("giftItemNoLst") }
        when (pay.str("paySubjectKey")) {
            MEITUAN_GROUP_BUY, KOUBEI_GROUP_BUY -> coupon?.let { it.addProperty("count", (it.int("count") ?: 0) + (pay.int("giftItemCount") ?: 0)) }
            VOUCHER -> Unit
            else -> return false
        }
        return true
    }

    /* Used-coupon summary */

    /**
     * queryShopUsedCouponSummary: per coupon name, how many were used between startDateTime and
     * endDateTime (any form with separators) and what they were worth: vouchers verified on their
     * own, and voucher and group-buy pays of live orders checked out then.
     */
    private fun summary(form: Map<String, String>): JsonArray {
        val from = form["startDateTime"].orEmpty().filter(Char::isDigit).padEnd(14, '0')
        val to = form["endDateTime"].orEmpty().filter(Char::isDigit).ifEmpty { "9" }.padEnd(14, '9')
        val used = vouchers().filter { it.str("usedTime") != null }.map { Triple(it.str("voucherName"), 1, it.dec("voucherFaceValueAmount")) to it.str("usedTime") } +
            live().filter { it.int("orderStatus") == OrderStore.COMPLETED }.flatMap { order ->
                store.pays(order).filter { !it.str("giftItemNoLst").isNullOrEmpty() }
                    .map { Triple(it.str("payRemark"), it.int("giftItemCount") ?: 1, it.dec("debitAmount")) to order.str("checkoutTime") }
            }
        return JsonArray().apply {
            used.filter { (_, time) -> time.orEmpty() in from..to }.map { it.first }.groupBy { it.first }.forEach { (name, uses) ->
                add(JsonObject().apply {
                    addProperty("giftName", name)
                    addProperty("giftNum", uses.sumOf { it.second })
                    setDec("giftValue", uses.sumOf { it.third })
                })
            }
        }
    }

    /** Orders neither voided nor refunded. */
    private fun live() = store.all.filter { it.int("orderStatus") != DISPOSED && (it.int("chargeBackFlag") ?: 0) == 0 }

    companion object {
        const val CODE_NO_COUPON = "0102060004"
        const val CODE_COUPON_USED = "0102060005"

        private const val VOUCHER_PROMOTION = "VOUCHER"
        /** programType of a voucher (the app's ProgramType.VOUCHER) */
        private const val VOUCHER_PROGRAM = 30
        private const val VOUCHER = "ps_51010507"
        private const val MEITUAN_GROUP_BUY = "ps_11310020"
        private const val KOUBEI_GROUP_BUY = "ps_51010520"
        private const val KOUBEI = "koubei"
    }
}
