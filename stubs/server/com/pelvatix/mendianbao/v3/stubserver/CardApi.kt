// Stand-in for the shop backend's third-party cards at checkout: AngJie cards (crm/card/
// queryAngJieCard, AngJieCardDeduct) and WeChat gift / stored-value cards (crm/card/
// queryTrdGiftCard, trdGiftCardDeduct), from the demo shop's angJieCards and giftCards, whose
// balances go down as they pay orders (OrderStore) and back up when the pay is deleted or the bill refunded.
package com.pelvatix.mendianbao.v3.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.math.BigDecimal

internal class CardApi(private val server: ShopServer, private val orderApi: OrderApi) {

    private val store get() = server.orders

    fun answer(path: String, form: Map<String, String>, session: ShopServer.Session): MockResponse? = server.refusing {
        when (path) {
            "crm/card/queryAngJieCard" -> server.ok(JsonObject().apply {
                add("ObjectData", JsonArray().apply {
                    angJieCards().filter { !form["strMId"].isNullOrEmpty() && form["strMId"] in listOf(it.str("strCardMid"), it.str("strCardNo")) }.forEach { add(it) }
                })
            })
            "crm/card/AngJieCardDeduct" -> orderApi.changeOrder(form["strGuid"], form["FJZFlag"] == "FJZ") { order ->
                if (form["strType"] == REVERSAL) {
                    val pay = server.pays.pay(order, form["itemID"]) ?: refuse(PayApi.CODE_NO_PAY, "支付项不存在")
                    giveBack(pay)
                    order.getAsJsonArray("payLst").remove(pay)
                } else {
                    val card = angJieCards().firstOrNull { it.str("strCardNo") == form["strCardNo"] } ?: refuse(CODE_NO_CARD, "昂捷卡不存在")
                    if (card.str("strStatus") != USABLE) refuse(CODE_CARD_STATUS, "昂捷卡${card.str("strStatus")}，不能消费")
                    val amount = deduction(order, form["decPay"], card.dec("decDeposit"))
                    card.setMoney("decDeposit", card.dec("decDeposit") - amount)
                    card.setMoney("decComsumed", card.dec("decComsumed") + amount)
                    server.pays.addPay(order, form["paySubjectKey"], "昂捷卡", amount, session) {
                        addProperty("memberCardNO", card.str("strCardNo"))
                        addProperty("payTransNo", form["strId"])
                    }
                }
                store.save(order)
                server.ok(order)
            }
            "crm/card/queryTrdGiftCard" -> server.ok(server.records(JsonArray().apply {
                giftCards().filter { it.str("giftCardNo") == form["giftCardNo"] }
                    .forEach { add(it.deepCopy().apply { setMoney("giftCardBalance", it.dec("moneyBalance") + it.dec("giveBalance")) }) }
            }, null))
            "crm/card/trdGiftCardDeduct" -> orderApi.changeOrder(form["saasOrderKey"], false) { order ->
                val card = giftCard(form["giftCardNo"])
                if (card.str("giftCardID") != form["giftCardID"]) refuse(CODE_NO_CARD, "礼品卡不存在")
                val amount = deduction(order, form["deductionAmount"], card.dec("moneyBalance") + card.dec("giveBalance"))
                val fromGift = (amount - card.dec("moneyBalance")).max(BigDecimal.ZERO)
                card.setMoney("moneyBalance", card.dec("moneyBalance") - (amount - fromGift))
                card.setMoney("giveBalance", card.dec("giveBalance") - fromGift)
                server.pays.addPay(order, GIFT_CARD, "微信礼品卡", amount, session) {
                    addProperty("memberCardID", card.str("giftCardID"))
                    addProperty("memberCardNO", card.str("giftCardNo"))
                    setDec("debitAmountGiftTotal", fromGift)
                }
                store.save(order)
                server.ok(order)
            }
            else -> null
        }
    }

    /** The amount of [text] when it is more than 0, no more than [balance] and the order's unpaid amount. */
    private fun deduction(order: JsonObject, text: String?, balance: BigDecimal): BigDecimal {
        val amount = text?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        if (amount.signum() <= 0) refuse(ShopServer.CODE_BAD_PARAMS, "扣款金额必须大于 0")
        if (amount > balance) refuse(CODE_LOW_BALANCE, "卡余额不足，可用 ${balance.plain()}")
        if (amount > server.pays.unpaid(order)) refuse(PayApi.CODE_BAD_AMOUNT, "扣款金额超出待付金额")
        return amount
    }

    /** Gives [pay]'s money back to the AngJie or gift card it came from; false when it came from neither. */
    fun giveBack(pay: JsonObject): Boolean {
        val amount = pay.dec("debitAmount")
        when (pay.str("paySubjectKey")) {
            GIFT_CARD -> giftCard(pay.str("memberCardNO")).apply {
                setMoney("moneyBalance", dec("moneyBalance") + amount - pay.dec("debitAmountGiftTotal"))
                setMoney("giveBalance", dec("giveBalance") + pay.dec("debitAmountGiftTotal"))
            }
            ANGJIE -> angJieCards().first { it.str("strCardNo") == pay.str("memberCardNO") }.apply {
                setMoney("decDeposit", dec("decDeposit") + amount)
                setMoney("decComsumed", dec("decComsumed") - amount)
            }
            else -> return false
        }
        return true
    }

    private fun angJieCards() = server.array("angJieCards").map { it.asJsonObject }

    private fun giftCards() = server.array("giftCards").map { it.asJsonObject }

    private fun giftCard(giftCardNo: String?) = giftCards()
        .firstOrNull { !giftCardNo.isNullOrEmpty() && it.str("giftCardNo") == giftCardNo } ?: refuse(CODE_NO_CARD, "礼品卡不存在")

    private fun JsonObject.setMoney(key: String, value: BigDecimal) = addProperty(key, money(value))

    companion object {
        const val CODE_NO_CARD = "0102060001"
        const val CODE_CARD_STATUS = "0102060002"
        const val CODE_LOW_BALANCE = "0102060003"

        private const val ANGJIE = "ps_90000001"
        private const val GIFT_CARD = "ps_11310096"
        private const val USABLE = "正常"
        private const val REVERSAL = "消费冲正"
    }
}
