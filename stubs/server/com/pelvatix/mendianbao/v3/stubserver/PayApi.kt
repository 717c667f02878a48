// Stand-in for the shop backend's checkout part: pay lines (saas/order/orderPaySet, roundPaySet,
// partRefund), the JZ checkout of submitOrder, the bill's charge back (allOrderChargeBack), pay QR
// codes and their status, flash and face pay, take-food and the call-screen list, on the orders of
// OrderStore. No payment provider stands behind it: a QR code shown or a pay code scanned is never
// paid, flash pay and WeChat face pay are refused.
package com.pelvatix.mendianbao.v3.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelvatix.mendianbao.v3.stubserver.OrderStore.Companion.COMPLETED
import com.pelvatix.mendianbao.v3.stubserver.OrderStore.Companion.DISPOSED
import com.pelvatix.mendianbao.v3.stubserver.OrderStore.Companion.now
import com.pelvatix.mendianbao.v3.stubserver.ShopServer.Companion.CODE_BAD_ORDER_STATUS
import com.pelvatix.mendianbao.v3.stubserver.ShopServer.Companion.CODE_BAD_PARAMS
import com.pelvatix.mendianbao.v3.stubserver.ShopServer.Companion.CODE_NO_ORDER
import okhttp3.mockwebserver.MockResponse
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

/**
 * Pays are OrderPayRecords in the order's payLst; a pay taken from a card or coupon keeps where it
 * came from (memberCardID/memberCardNO and payTransNo, giftItemNoLst and giftItemCount,
 * debitAmountGiftTotal for the gift-money part), so deleting it or charging the bill back gives it
 * back there.
 */
internal class PayApi(private val server: ShopServer, private val orderApi: OrderApi) {

    private val store get() = server.orders

    private val tickets = Tickets(server)

    fun answer(path: String, form: Map<String, String>, session: ShopServer.Session): MockResponse? = server.refusing {
        when (path) {
            "saas/order/orderPaySet" -> change(form["saasOrderKey"], form) { paySet(it, form, session) }
            "saas/order/roundPaySet" -> change(form["orderKey"], form) { round(it, form["subjectKey"], session) }
            "saas/order/partRefund" -> change(form["orderKey"], form) { partRefund(it, form, session) }
            "saas/order/allOrderChargeBack" -> chargeBack(form, session)
            "saas/order/getOrderCheckoutQRCode" -> change(form["saasOrderKey"], form) { qrCode(it, form) }
            "saas/order/queryOrderPayStatusResult" -> order(form["saasOrderKey"]).let { order ->
                server.ok(JsonObject().apply {
                    addProperty("orderStatus", order.int("orderStatus"))
                    addProperty("shopOrderKey", order.str("saasOrderKey"))
                    addProperty("thirdPartOrderKey", order.str("qrPayOrderKey"))
                })
            }
            "saas/fast/pay" -> refuse(CODE_PAY_REFUSED, "未接通支付渠道，不能快速支付")
            "saas/order/faceRecognition" -> refuse(CODE_PAY_REFUSED, "未开通微信刷脸支付")
            "saas/order/getOrder4CallScreen" -> server.ok(callScreen())
            else -> null
        }
    }

    private fun change(key: String?, form: Map<String, String>, change: (JsonObject) -> MockResponse) =
        orderApi.changeOrder(key, form["FJZFlag"] == "FJZ", change)

    private fun order(key: String?) = store.find(key) ?: refuse(CODE_NO_ORDER, "订单不存在")

    /* Pay lines */

    /**
     * orderPaySet: ADD_UPDATE adds each item of payLst as a pay (or sets the amount of the pay of
     * its itemID); a subject that only a payment provider confirms is refused. DEL removes the pays
     * of the items' itemIDs, giving what they took back to their card or coupon.
     */
    private fun paySet(order: JsonObject, form: Map<String, String>, session: ShopServer.Session): MockResponse {
        val items = JsonParser().parse(form["payLst"].orEmpty().ifBlank { "[]" }).asJsonArray.map { it.asJsonObject }
        when (form["actionType"]) {
            "ADD_UPDATE" -> for (item in items) {
                val amount = item.dec("debitAmount")
                if (amount.signum() <= 0) refuse(CODE_BAD_PARAMS, "支付金额必须大于 0")
                if (item.str("paySubjectKey") in PROVIDER_PAID) refuse(CODE_PAY_REFUSED, "${item.str("paySubjectName")}只能由支付渠道确认")
                val pay = item.str("itemID")?.let { pay(order, it) }
                    ?: addPay(order, item.str("paySubjectKey"), item.str("paySubjectName"), amount, session)
                for (field in listOf("debitAmount", "paySubjectRealAmount")) pay.setDec(field, amount)
                pay.setDec("paySubjectReceivedAmount", item.dec("receiveAmount").takeIf { it.signum() > 0 } ?: amount)
                pay.addProperty("payRemark", item.str("payRemark").orEmpty())
            }
            "DEL" -> for (item in items) {
                val pay = pay(order, item.str("itemID")) ?: refuse(CODE_NO_PAY, "支付项不存在")
                giveBack(order, pay, session)
                removePays(order) { it.str("itemID") == pay.str("itemID") || !pay.str("payTransNo").isNullOrEmpty() && it.str("payTransNo") == pay.str("payTransNo") }
            }
            else -> refuse(CODE_BAD_PARAMS, "未知支付操作")
        }
        store.save(order)
        return server.ok(order)
    }

    /**
     * roundPaySet: takes the rounding (抹零) off; with a subjectKey that may round (its canRound,
     * and the shop's moneyWipeZeroType 2, or 1 for cash) wipes the fraction of a yuan from the
     * unpaid amount as a rounding pay.
     */
    private fun round(order: JsonObject, subjectKey: String?, session: ShopServer.Session): MockResponse {
        removePays(order) { it.str("paySubjectKey") == ROUNDING }
        val subject = subject(subjectKey)
        val wipeType = server.obj("shopParams").int("moneyWipeZeroType") ?: 0
        val unpaid = unpaid(order)
        val fraction = unpaid - unpaid.setScale(0, RoundingMode.DOWN)
        if (subject?.str("canRound") == "1" && (wipeType == 2 || wipeType == 1 && subject.str("subjectCategoryKey") == "cash") && fraction.signum() > 0) {
            addPay(order, ROUNDING, "抹零", fraction, session) { addProperty("payRemark", "${orderApi.empName(session)}:抹零【${unpaid.plain()}】元") }
        }
        store.save(order)
        return server.ok(order)
    }

    /**
     * partRefund: refunds refundAmount of a pay made online (no more than it and its earlier
     * refunds leave) as a negative pay of the same subject whose refundBy names it.
     */
    private fun partRefund(order: JsonObject, form: Map<String, String>, session: ShopServer.Session): MockResponse {
        val pay = pay(order, form["payItemID"]) ?: refuse(CODE_NO_PAY, "支付项不存在")
        if (pay.str("paySubjectKey") !in PROVIDER_PAID) refuse(CODE_BAD_AMOUNT, "只有线上支付可以部分退款")
        val refundable = pay.dec("debitAmount") + store.pays(order).filter {
            it.str("refundBy").orEmpty().contains(pay.str("paymentID").orEmpty().ifEmpty { "-" })
        }.sumOf { it.dec("debitAmount") }
        val amount = form["refundAmount"]?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        if (amount.signum() <= 0 || amount > refundable) refuse(CODE_BAD_AMOUNT, "退款金额须在 0 到 ${refundable.plain()} 之间")
        addPay(order, pay.str("paySubjectKey"), pay.str("paySubjectName"), amount.negate(), session) {
            addProperty("refundBy", pay.str("paymentID"))
            addProperty("payRemark", form["refundRemark"].orEmpty())
        }
        store.save(order)
        return server.ok(order)
    }

    /** A new pay of [amount] on the subject of [key] ([name] when the shop has no such subject), added to [order]. */
    fun addPay(order: JsonObject, key: String?, name: String?, amount: BigDecimal, session: ShopServer.Session,
               extra: JsonObject.() -> Unit = {}) = JsonObject().apply {
        val subject = subject(key)
        val id = UUID.randomUUID().toString()
        addProperty("itemID", id)
        addProperty("paymentID", id)
        addProperty("paySubjectKey", key)
        addProperty("paySubjectCode", subject?.str("subjectCode") ?: key?.removePrefix("ps_"))
        addProperty("paySubjectName", subject?.str("subjectName") ?: name)
        addProperty("paySubjectGroupName", subject?.str("subjectGroupName") ?: "其他")
        addProperty("isJoinReceived", subject?.int("isJoinReceived") ?: 1)
        addProperty("isPromotion", 0)
        for (field in listOf("debitAmount", "paySubjectRealAmount", "paySubjectReceivedAmount")) setDec(field, amount)
        addProperty("orderStatus", order.int("orderStatus"))
        addProperty("checkoutBy", orderApi.empName(session))
        extra()
        order.getAsJsonArray("payLst").add(this)
    }

    fun pay(order: JsonObject, itemID: String?): JsonObject? = store.pays(order).firstOrNull { !itemID.isNullOrEmpty() && it.str("itemID") == itemID }

    fun unpaid(order: JsonObject): BigDecimal = order.dec("foodAmount") - store.pays(order).sumOf { it.dec("debitAmount") }

    private fun removePays(order: JsonObject, which: (JsonObject) -> Boolean) =
        store.pays(order).filter(which).forEach { order.getAsJsonArray("payLst").remove(it) }

    private fun subject(key: String?) = server.array("paySubjects").map { it.asJsonObject }.firstOrNull { it.str("subjectKey") == key }

    /**
     * Gives what [pay] took back to where it came from: a member card's transaction is revoked
     * (all its pays go with it when they are removed), AngJie and gift cards get the money back,
     * group-buy coupons their count. Vouchers are free again once no live order holds them.
     */
    fun giveBack(order: JsonObject, pay: JsonObject, session: ShopServer.Session) {
        when (pay.str("paySubjectKey")) {
            in MEMBER_SUBJECTS.values -> if (store.pays(order).first { it.str("payTransNo") == pay.str("payTransNo") } === pay) {
                server.members.answer("crm/card/transRevoke", mapOf("cardID" to pay.str("memberCardID").orEmpty(),
                    "transID" to pay.str("payTransNo").orEmpty(), "saasOrderKey" to order.str("saasOrderKey").orEmpty()),
                    orderApi.empName(session).orEmpty())
            }
            else -> server.cards.giveBack(pay) || server.coupons.giveBack(pay)
        }
    }

    /* Checkout */

    /**
     * The JZ checkout of submitOrder, after its foods were sent like LD: an order paid in full (a
     * quantity still to confirm or anything unpaid is refused) is COMPLETED with its foods and
     * pays; [printLst] holds the kitchen tickets of the foods sent now, the checkout bill comes
     * with isReturnPrintContent 1. A checked-out order checked out again (FJZ) counts fJZCount.
     */
    fun checkout(order: JsonObject, json: JsonObject, printLst: JsonArray, session: ShopServer.Session): MockResponse = server.refusing {
        if (store.foods(order).any { it.int("isNeedConfirmFoodNumber") == NEED_CONFIRM }) refuse(OrderApi.CODE_FOOD_REFUSED, "有菜品的数量尚未确认")
        val unpaid = unpaid(order)
        if (unpaid.signum() > 0) refuse(CODE_UNPAID, "订单尚未付清，还需支付 ${unpaid.plain()}")
        val time = now()
        if (order.int("orderStatus") == COMPLETED) {
            order.addProperty("fJZCount", (order.int("fJZCount") ?: 0) + 1)
            order.addProperty("modifyOrderLog", listOfNotNull(order.str("modifyOrderLog")?.ifEmpty { null },
                "结账:${orderApi.empName(session)}:$time").joinToString(","))
        } else {
            order.addProperty("invoiceAmount", order.str("foodAmount"))
        }
        order.addProperty("orderStatus", COMPLETED)
        (store.foods(order).filter { it.int("orderStatus") != DISPOSED } + store.pays(order)).forEach { it.addProperty("orderStatus", COMPLETED) }
        order.addProperty("checkoutTime", time)
        order.addProperty("checkoutBy", orderApi.empName(session))
        order.addProperty("takeFood", 0)
        order.addProperty("payAlert", store.pays(order).joinToString("；") { "${it.str("paySubjectName")}：${it.dec("paySubjectRealAmount").plain()}" } + "。")
        store.save(order)
        orderApi.log(session, "结账", order.str("payAlert"), order.str("saasOrderKey"))
        server.ok(orderApi.answer(order, printLst, tickets.bill(order, "结账单").takeIf { json.str("isReturnPrintContent") == "1" }))
    }!!

    /**
     * allOrderChargeBack: a checked-out bill not yet refunded, with a reason, is refunded whole:
     * what its pays took goes back, the bill is marked charged back (chargeBackFlag 1) and a refund
     * slip for the front printer is answered.
     */
    private fun chargeBack(form: Map<String, String>, session: ShopServer.Session): MockResponse {
        val order = order(form["saasOrderKey"])
        if (form["cancelReason"].isNullOrBlank()) refuse(CODE_BAD_PARAMS, "缺少退款原因")
        if (order.int("orderStatus") != COMPLETED || (order.int("chargeBackFlag") ?: 0) != 0) {
            refuse(CODE_BAD_ORDER_STATUS, "只有已结账且未退款的账单可以退款")
        }
        store.pays(order).forEach { giveBack(order, it, session) }
        order.addProperty("chargeBackFlag", CHARGE_BACK)
        store.save(order)
        orderApi.log(session, "退款", form["cancelReason"], order.str("saasOrderKey"))
        return server.ok(JsonObject().apply {
            addProperty("tips", 0)
            add("printLst", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("printerKey", "printer_key_front")
                    addProperty("copies", 1)
                    addProperty("printContent", tickets.bill(order, "退款单（${form["cancelReason"]}）"))
                })
            })
        })
    }

    /* Online payment: nothing pays it */

    /**
     * getOrderCheckoutQRCode: for the unpaid amount of an order and a pay type the shop has
     * (payTypes), QRPayType 10 answers a QR code to show; nobody can pay it, so the order stays
     * unpaid. A scanned pay code (QRPayType 20) is refused: no payment provider takes it.
     */
    private fun qrCode(order: JsonObject, form: Map<String, String>): MockResponse {
        val unpaid = unpaid(order)
        if (unpaid.signum() <= 0) refuse(CODE_BAD_AMOUNT, "订单没有待付金额")
        if (server.array("payTypes").none { it.asJsonObject.str("QRCodeType") == form["QRCodeType"] && it.asJsonObject.int("settleFlag") == 1 }) {
            refuse(CODE_PAY_REFUSED, "门店未开通该支付方式")
        }
        if (form["QRPayType"] != QR_SHOWN) refuse(CODE_PAY_REFUSED, "未接通支付渠道，付款码未扣款")
        val payOrderKey = "qp_" + UUID.randomUUID().toString().replace("-", "")
        order.addProperty("qrPayOrderKey", payOrderKey)
        return server.ok(JsonObject().apply {
            addProperty("QRCodeTxt", "${server.url}pay/$payOrderKey")
            addProperty("payOrderKey", payOrderKey)
            addProperty("QRCodeType", form["QRCodeType"])
            addProperty("QRExpireTime", SimpleDateFormat("yyyyMMddHHmmss").format(Date(System.currentTimeMillis() + QR_VALID_MILLIS)))
            setDec("payableAmount", unpaid)
            for (field in listOf("saasOrderKey", "orderStatus", "paidAmount", "promotionAmount")) add(field, order.get(field))
            addProperty("shopID", server.obj("shopInfo").str("shopID"))
            addProperty("groupID", server.obj("shopInfo").str("groupID"))
        })
    }

    /* Call screen */

    /** getOrder4CallScreen: today's checked-out orders not refunded, oldest first, with whether their food was taken (1) or not (0). */
    private fun callScreen() = JsonArray().apply {
        store.all.filter { it.int("orderStatus") == COMPLETED && (it.int("chargeBackFlag") ?: 0) == 0 && it.str("checkoutTime").orEmpty().take(8) == now().take(8) }
            .sortedBy { it.str("checkoutTime") }.forEachIndexed { i, order ->
                add(JsonObject().apply {
                    addProperty("itemID", (i + 1).toString())
                    addProperty("takeFood", (order.int("takeFood") ?: 0).toString())
                    for (field in listOf("saasOrderKey", "orderSubType", "channelKey", "channelName", "createTime", "userName", "tableName")) {
                        addProperty(field, order.str(field).orEmpty())
                    }
                })
            }
    }

    /* Member card pays */

    /**
     * After the members' answer: crm/card/deductMoney with isSaveCardPayIntoOrder 1 puts what the
     * card paid (money, gift money, points) on the order of posOrderNo; crm/card/transRevoke with
     * a saasOrderKey takes the transaction's pays off that order again.
     */
    fun cardTransaction(path: String, form: Map<String, String>, answer: JsonElement, session: ShopServer.Session) {
        val trans = answer.asJsonObject
        when (path) {
            "crm/card/deductMoney" -> {
                val order = store.find(form["posOrderNo"])?.takeIf { form["isSaveCardPayIntoOrder"] == "1" } ?: return
                for (record in trans.getAsJsonArray("records").map { it.asJsonObject }) {
                    addPay(order, MEMBER_SUBJECTS[record.str("paySubjectName")], record.str("paySubjectName"), record.dec("debitAmount"), session) {
                        addProperty("memberCardID", form["cardID"])
                        addProperty("memberCardNO", trans.str("cardNO"))
                        addProperty("payTransNo", trans.str("transID"))
                    }
                }
                order.addProperty("cardNo", trans.str("cardNO"))
                order.addProperty("cardKey", form["cardID"])
                order.addProperty("cardTransID", trans.str("transID"))
                store.save(order)
            }
            "crm/card/transRevoke" -> {
                val order = store.find(form["saasOrderKey"]) ?: return
                removePays(order) { it.str("payTransNo") == form["transID"] }
                if (order.str("cardTransID") == form["transID"]) order.addProperty("cardTransID", "")
                store.save(order)
            }
        }
    }

    companion object {
        const val CODE_UNPAID = "0102050001"
        const val CODE_PAY_REFUSED = "0102050002"
        const val CODE_NO_PAY = "0102050003"
        const val CODE_BAD_AMOUNT = "0102050004"

        private const val ROUNDING = "ps_51010504"
        private const val QR_SHOWN = "10"
        private const val QR_VALID_MILLIS = 5 * 60 * 1000L
        private const val NEED_CONFIRM = 1
        private const val CHARGE_BACK = 1

        /** Subjects that only a payment provider confirms (scanned or shown pay codes). */
        val PROVIDER_PAID = setOf("ps_11311010", "ps_11311020", "ps_11311000", "ps_11311001", "ps_11311002", "ps_11311059", "ps_901101")

        /** The member card's pay subjects by the names the members' deduction answers with. */
        private val MEMBER_SUBJECTS = mapOf("会员卡值" to "ps_51010609", "会员卡赠送" to "ps_51010611", "会员积分" to "ps_51010613")
    }
}

/** A refusal of the shop backend: the envelope's code and the message the app shows. */
internal fun refuse(code: String, message: String): Nothing = throw MemberApi.Refused(code, message)

/** The answer of [block], or the refusal it threw. */
internal inline fun ShopServer.refusing(block: () -> MockResponse?): MockResponse? = try {
    block()
} catch (refused: MemberApi.Refused) {
    fail(refused.code, refused.message.orEmpty())
}

internal fun BigDecimal.plain(): String = stripTrailingZeros().toPlainString()
