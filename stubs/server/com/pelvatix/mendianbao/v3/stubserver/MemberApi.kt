// Stand-in for the shop's member (CRM) backend, part of the stand-in shop server: the /crm/card/...
// and /crm/mobile/... endpoints, answered from the members of the demo shop (memberCardTypes,
// memberCustomers, memberCards, memberTransactions and the cards' vouchers in stubs/server/demo-shop.json)
// and changing them.
package com.pelvatix.mendianbao.v3.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.pelvatix.mendianbao.v3.common.ui.util.CipherUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The member endpoints of [ShopServer], on its [state]. Balances, points and transactions change
 * with the calls; an SMS the backend would send is kept in state "memberSms" (mobile -> code),
 * where a test reads it as the member would on the phone. No payment provider stands behind it:
 * money paid by scanning a pay code is never confirmed, money paid in cash or another pay subject
 * of the shop is stored at once. Card passwords are kept plain; the app gets and sends them
 * ciphered as its CipherUtil does.
 */
class MemberApi(private val state: JsonObject) {

    /** A refusal: the envelope's code and the message the app shows. */
    class Refused(val code: String, message: String) : Exception(message)

    /** The data answering [path] (no leading slash) for the employee [operator], or null when it has no stand-in. */
    fun answer(path: String, form: Map<String, String>, operator: String): JsonElement? = when (path) {
        "crm/card/get" -> cardList(findCards(form))
        "crm/card/getByWechatPayCode" ->
            cardList(found(cards().filter { !form["authCode"].isNullOrEmpty() && it.str("payCode") == form["authCode"] }))
        "crm/card/getCardTypeParams" -> cardTypeParams(form)
        "crm/card/create" -> create(form, operator)
        "crm/card/checkDepositPayStatus" -> depositPayStatus(form)
        "crm/card/saveMoney" -> saveMoney(form, operator)
        "crm/card/queryCardSaveMoneyPayStatusResult" -> storePayStatus(form)
        "crm/card/querytransdetail/v2", "crm/card/querytransdetail" -> transactionList(form)
        "crm/card/querytransdetailbyTransID" -> transactionDetail(form)
        "crm/card/option" -> option(form, operator)
        "crm/card/updateCustomer" -> updateCustomer(form)
        "crm/mobile/code" -> sendCode(form)
        "crm/mobile/sendTransPWD" -> sendTransPassword(form)
        "crm/card/checkCustomerByMobile" -> customerByMobile(form)
        "crm/card/modifyCustomerInfo" -> modifyMobile(form)
        "crm/card/changeCardPWD" -> changePassword(form)
        "crm/card/moneyTransfer" -> transfer(form, operator)
        "crm/card/rechargeRefund" -> rechargeRefund(form, operator)
        "crm/card/deductPoint" -> deductPoint(form, operator)
        "crm/card/queryCardInvoiceValue" ->
            JsonObject().apply { addProperty("invoiceValue", card(form["cardID"]).str("invoiceValue")) }
        "crm/card/outInvoice" -> outInvoice(form)
        "crm/card/bind/face" -> bindFace(form)
        "crm/card/deductMoney" -> deductMoney(form, operator)
        "crm/card/transRevoke" -> revoke(form, operator)
        else -> null
    }

    /* Lookup */

    /**
     * crm/card/get: by card number, mobile or pay code (cardNoOrMobile), NFC serial or face id,
     * among the cards of the channel trdPlatformID (30 WeChat, 40 Alipay; none: the shop's own).
     */
    private fun findCards(form: Map<String, String>): List<JsonObject> {
        val key = form["cardNoOrMobile"].orEmpty().trim()
        val serial = form["cardSerialNumber"].orEmpty()
        val face = form["faceID"].orEmpty()
        return found(cards().filter { card ->
            val customer = customerOf(card)
            card.str("trdPlatformID").orEmpty() == form["trdPlatformID"].orEmpty() && (
                key.isNotEmpty() && (card.str("cardNO") == key || card.str("payCode") == key || customer.str("customerMobile") == key) ||
                    serial.isNotEmpty() && card.str("cardSerialNumber") == serial ||
                    face.isNotEmpty() && customer.str("faceID") == face)
        })
    }

    private fun found(cards: List<JsonObject>) = cards.ifEmpty { refuse(CODE_NO_CARD, "会员卡不存在") }

    private fun cardList(cards: List<JsonObject>) = JsonObject().apply {
        add("records", JsonArray().apply { cards.forEach { add(cardRecord(it)) } })
        addProperty("recordCount", cards.size)
    }

    /** A card as MemberCardLstResponse.Data reads it: with its customer, type, level and balances. */
    private fun cardRecord(card: JsonObject): JsonObject {
        val type = typeOf(card)
        val level = levelOf(card)
        val customer = customerOf(card)
        val points = card.dec("pointBalance")
        val transactions = transactions().filter { it.str("cardID") == card.str("cardID") }
        return JsonObject().apply {
            for (key in listOf("cardID", "cardNO", "cardTypeID", "cardStatus", "moneyBalance", "giveBalance", "pointBalance",
                    "deposit", "invoiceValue", "createStamp", "createShopID")) add(key, card.get(key))
            for (key in listOf("customerID", "customerName", "customerMobile", "customerSex", "customerBirthday", "faceID")) {
                add(key, customer.get(key))
            }
            addProperty("cardBalance", money(card.dec("moneyBalance") + card.dec("giveBalance")))
            addProperty("cardTypeName", type.str("cardTypeName"))
            addProperty("cardLevelName", level.str("cardLevelName"))
            addProperty("cardNotCanUsingNotes", statusName(card))
            addProperty("cardPWD", cipher(card))
            addProperty("customerPrnTxt", "会员：${customer.str("customerName")}\n卡号：${card.str("cardNO")}\n" +
                "手机：${customer.str("customerMobile")}\n余额：${get("cardBalance").asString}\n积分：${points.toPlainString()}\n")
            add("cardDiscountParam", JsonObject().apply {
                addProperty("shopPointRate", level.str("pointRate"))
                addProperty("pointRate", level.str("pointRate"))
                addProperty("discountRate", level.str("discountRate"))
                addProperty("shopDiscountRate", level.str("discountRate"))
                addProperty("interestDiscountRate", "1")
                addProperty("cardPointAsMoney", money(points * type.dec("pointExchangeRate")))
                addProperty("isViPPrice", level.get("isVipPrice").asInt)
                addProperty("specialPriceShare", 0)
                addProperty("interestVipPrice", 0)
                addProperty("discountRange", 0)
                addProperty("pointRulesRemark", "")
            })
            add("cardTypeCrmParam", JsonObject().apply {
                for (key in listOf("vipServiceTel", "cardUseShopRemark", "crmChannelID", "pointExchangeRate", "transSafeLevel")) {
                    add(key, type.get(key))
                }
                addProperty("isPointCanPay", type.str("isPointCanPay")?.toInt())
            })
            add("cardAdditionalInfo", JsonObject().apply {
                val consumptions = transactions.filter { it.int("transType") == CONSUMPTION && it.int("cancelStatus") == 0 }
                fun total(of: List<JsonObject>, amount: (JsonObject) -> BigDecimal) = of.fold(BigDecimal.ZERO) { sum, it -> sum + amount(it) }
                addProperty("consumptionCount", consumptions.size.toString())
                addProperty("consumptionTotal", money(-total(consumptions) { it.dec("cashMoneyChange") + it.dec("giveMoneyChange") }))
                addProperty("saveMoneyTotal", money(total(transactions.filter { it.int("transType") == RECHARGE }) { it.dec("saveMoneyAmount") }))
                addProperty("pointGetTotal", total(transactions) { it.dec("pointChange").max(BigDecimal.ZERO) }.toPlainString())
                addProperty("lastTransTime", transactions.maxOfOrNull { it.str("transTimeFormat").orEmpty() }.orEmpty())
            })
            add("saveMoneySets", type.getAsJsonArray("saveMoneySets"))
            addProperty("saveMoneySetIDs", type.getAsJsonArray("saveMoneySets").joinToString(",") {
                it.asJsonObject.str("saveMoneySetID").orEmpty()
            })
            // The card's own vouchers not used yet: cash vouchers (giftType 10) and the others.
            val (cash, exchange) = list("vouchers").filter { it.str("cardID") == card.str("cardID") && it.str("usedTime") == null }
                .map(::voucherRecord).partition { it.str("giftType") == "10" }
            add("cashVoucherLst", JsonArray().apply { cash.forEach(::add) })
            add("exchangeVoucherLst", JsonArray().apply { exchange.forEach(::add) })
        }
    }

    /** A voucher of a card as MemberCashVoucherLstRecord reads it: one item, verified (crm/voucher/queryAndPay) by its voucherID. */
    private fun voucherRecord(voucher: JsonObject) = JsonObject().apply {
        for (key in listOf("voucherID", "voucherName", "voucherValidDate", "voucherUsingNotes", "voucherPrice", "giftType")) add(key, voucher.get(key))
        addProperty("voucherValue", voucher.str("voucherFaceValueAmount"))
        addProperty("trdMinConsuAmount", voucher.str("minConsuAmount"))
        addProperty("couponItemIDs", voucher.str("voucherID"))
        addProperty("giftPWD", voucher.str("voucherPasswords"))
        addProperty("giftCount", 1)
    }

    /** crm/card/getCardTypeParams: the card types (active ones when isActive is 1), with their levels when asked. */
    private fun cardTypeParams(form: Map<String, String>): JsonObject {
        val types = cardTypes().filter { form["isActive"] != "1" || it.str("isActive") == "1" }
        return JsonObject().apply {
            addProperty("orderCount", types.size)
            addProperty("version", "1")
            add("records", JsonArray().apply {
                for (type in types) add(type.deepCopy().apply {
                    remove("saveMoneySets")
                    addProperty("groupID", shop().str("groupID")?.toInt())
                    addProperty("groupName", shop().str("groupName"))
                    if (form["needCardLevel"] != "1") remove("cardLevelList")
                    else getAsJsonArray("cardLevelList").forEach { it.asJsonObject.addProperty("cardTypeID", type.str("cardTypeID")) }
                })
            })
        }
    }

    /* Opening a card and storing value */

    /**
     * crm/card/create: a card of cardTypeID (and cardLevelID, else the type's default level) for
     * the customer of customerMobile (a new one when there is none), numbered cardNO or the next
     * free number. A fee or deposit paid by scanning (QRAuthCode) waits for a payment that never
     * comes: no card is made and payFlag stays 0.
     */
    private fun create(form: Map<String, String>, operator: String): JsonObject {
        val type = cardTypes().firstOrNull { it.str("cardTypeID") == form["cardTypeID"] } ?: refuse(CODE_BAD_PARAMS, "卡类型不存在")
        val mobile = form["customerMobile"].orEmpty()
        val cardNO = form["cardNO"].orEmpty().ifEmpty {
            ((cards().mapNotNull { it.str("cardNO")?.toLongOrNull() }.maxOrNull() ?: 8800000) + 1).toString()
        }
        if (cards().any { it.str("cardNO") == cardNO }) refuse(CODE_TAKEN, "卡号已被使用")
        val holder = customers().firstOrNull { mobile.isNotEmpty() && it.str("customerMobile") == mobile }
        if (holder != null && cards().any { it.str("customerID") == holder.str("customerID") && it.str("cardTypeID") == form["cardTypeID"] }) {
            refuse(CODE_TAKEN, "该手机号已有此类会员卡")
        }
        val linkOrderNo = form["posOrderNo"].orEmpty().ifEmpty { "open_$cardNO" }
        val answer = JsonObject().apply {
            addProperty("cardNO", cardNO)
            addProperty("cardTypeName", type.str("cardTypeName"))
            addProperty("customerMobile", mobile)
            addProperty("customerName", form["customerName"])
            addProperty("linkOrderNo", linkOrderNo)
            addProperty("rechargeSum", money(dec(form["payAmount"])))
        }
        if (scanned(form) && dec(form["payAmount"]).signum() > 0) {
            pendingPayments().add(linkOrderNo)
            return answer.apply { addProperty("payFlag", "0") }
        }
        val customer = holder ?: JsonObject().apply {
            addProperty("customerID", "cu_${customers().size + 1}")
            for (key in listOf("customerName", "customerMobile", "customerSex", "customerBirthday")) addProperty(key, form[key].orEmpty())
            addProperty("faceID", "")
            array("memberCustomers").add(this)
        }
        val levels = type.getAsJsonArray("cardLevelList").map { it.asJsonObject }
        val level = levels.firstOrNull { it.str("cardLevelID") == form["cardLevelID"] } ?: levels.first { it.int("isDefaultLevel") == 1 }
        val card = JsonObject().apply {
            addProperty("cardID", "mc_${cards().size + 1}")
            addProperty("cardNO", cardNO)
            addProperty("customerID", customer.str("customerID"))
            addProperty("cardTypeID", type.str("cardTypeID"))
            addProperty("cardLevelID", level.str("cardLevelID"))
            addProperty("password", form["cardPWD"].orEmpty())
            addProperty("cardStatus", NORMAL)
            addProperty("moneyBalance", money(BigDecimal.ZERO))
            addProperty("giveBalance", money(BigDecimal.ZERO))
            addProperty("pointBalance", "0")
            addProperty("deposit", type.str("deposit"))
            addProperty("invoiceValue", money(BigDecimal.ZERO))
            addProperty("cardSerialNumber", form["cardSerialNumber"].orEmpty())
            addProperty("payCode", "")
            addProperty("createStamp", now())
            addProperty("createShopID", shop().str("shopID"))
            array("memberCards").add(this)
        }
        val opening = book(card, OPEN, operator, linkOrderNo)
        return answer.apply {
            addProperty("cardID", card.str("cardID"))
            addProperty("customerName", customer.str("customerName"))
            addProperty("createShopID", shop().str("shopID"))
            addProperty("createShopName", shop().str("shopName"))
            addProperty("createStamp", card.str("createStamp"))
            addProperty("transReceiptsTxt", opening.str("transReceiptsTxt"))
            addProperty("payFlag", "1")
        }
    }

    /** crm/card/checkDepositPayStatus: the opening of linkOrderNo (or posOrderNo), unpaid while it waits for its scan. */
    private fun depositPayStatus(form: Map<String, String>): JsonObject {
        val ids = listOf(form["linkOrderNo"], form["posOrderNo"]).filter { !it.isNullOrEmpty() }
        if (pendingPayments().any { it.asString in ids }) return unpaid()
        val opening = transactions().firstOrNull { it.int("transType") == OPEN && it.str("linkOrderNo") in ids }
            ?: refuse(CODE_NO_TRANSACTION, "开卡交易不存在")
        return storeAnswer(card(opening.str("cardID")), opening)
    }

    /**
     * crm/card/saveMoney: stores transAmount (above zero) with transReturnMoneyAmount as gift money
     * and transReturnPointAmount as points, or the package saveMoneySetID of the card's type. Paid
     * by scanning (QRAuthCode), nothing is stored and payStatus stays 0.
     */
    private fun saveMoney(form: Map<String, String>, operator: String): JsonObject {
        val card = usableCard(form["cardID"])
        val posOrderNo = form["posOrderNo"].orEmpty().ifEmpty { refuse(CODE_BAD_PARAMS, "缺少交易号") }
        val set = typeOf(card).getAsJsonArray("saveMoneySets").map { it.asJsonObject }
            .firstOrNull { it.str("saveMoneySetID") == form["saveMoneySetID"] }
        val amount = set?.dec("setSaveMoney") ?: dec(form["transAmount"])
        if (amount.signum() <= 0) refuse(CODE_BAD_PARAMS, "储值金额须大于0")
        if (scanned(form)) {
            pendingPayments().add(posOrderNo)
            return unpaid().apply { addProperty("cardID", card.str("cardID")); addProperty("linkOrderNo", posOrderNo) }
        }
        val gift = set?.dec("returnMoney") ?: dec(form["transReturnMoneyAmount"])
        val points = set?.dec("returnPoint") ?: dec(form["transReturnPointAmount"])
        val trans = book(card, RECHARGE, operator, posOrderNo, amount, gift, points) {
            addProperty("saveMoneySetName", set?.str("setName").orEmpty())
            addProperty("saveMoneyAmount", money(amount))
            addProperty("saveReturnMoneyAmount", money(gift))
            addProperty("subjectName", form["subjectName"])
        }
        // Stored value is invoiced later (outInvoice) unless the invoice was asked for now.
        if (form["invoiceFlag"] != "1") card.addProperty("invoiceValue", money(card.dec("invoiceValue") + amount))
        return storeAnswer(card, trans)
    }

    /** crm/card/queryCardSaveMoneyPayStatusResult: the stored value of posOrderNo, unpaid while it waits for its scan. */
    private fun storePayStatus(form: Map<String, String>): JsonObject {
        val card = card(form["cardID"])
        val trans = transactions().firstOrNull {
            it.str("cardID") == card.str("cardID") && it.str("linkOrderNo") == form["posOrderNo"] && it.int("transType") == RECHARGE
        }
        if (trans != null) return storeAnswer(card, trans)
        if (pendingPayments().none { it.asString == form["posOrderNo"] }) refuse(CODE_NO_TRANSACTION, "储值交易不存在")
        return unpaid().apply { addProperty("cardID", card.str("cardID")) }
    }

    /** PostStoreMoneyResponse.Data of money that waits for its scanned payment. */
    private fun unpaid() = JsonObject().apply { addProperty("payStatus", 0); addProperty("payFlag", "0") }

    /** PostStoreMoneyResponse.Data of a stored (paid) transaction. */
    private fun storeAnswer(card: JsonObject, trans: JsonObject) = transAnswer(card, trans).apply {
        addProperty("cardID", card.str("cardID"))
        addProperty("linkOrderNo", trans.str("linkOrderNo"))
        addProperty("transShopName", shop().str("shopName"))
        addProperty("operator", trans.str("operator"))
        addProperty("save_pay_thirdPartyName", trans.str("subjectName"))
        addProperty("payStatus", 1)
        addProperty("payFlag", "1")
    }

    /* Transactions */

    /**
     * crm/card/querytransdetail(/v2): newest first, of the days startDate..endDate (yyyyMMdd),
     * filtered by keyword (card number or mobile), cardID, cardTypeID, transType and
     * isQueryRecharge (1: stored value only); one page (pageNo, pageSize).
     */
    private fun transactionList(form: Map<String, String>): JsonObject {
        val keyword = form["keyword"].orEmpty()
        val list = transactions().reversed().filter { trans ->
            val card = card(trans.str("cardID"))
            val day = trans.str("transTimeFormat").orEmpty().filter(Char::isDigit).take(8)
            (keyword.isEmpty() || card.str("cardNO") == keyword || customerOf(card).str("customerMobile") == keyword) &&
                form["cardID"].let { it == null || it == card.str("cardID") } &&
                form["cardTypeID"].let { it == null || it == card.str("cardTypeID") } &&
                form["transType"].let { it == null || it == trans.str("transType") } &&
                (form["isQueryRecharge"] != "1" || trans.int("transType") == RECHARGE) &&
                form["startDate"].let { it == null || day >= it } && form["endDate"].let { it == null || day <= it }
        }.sortedByDescending { it.str("transTimeFormat") }
        val pageSize = form["pageSize"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val pageNo = form["pageNo"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        return JsonObject().apply {
            add("records", JsonArray().apply {
                list.drop((pageNo - 1) * pageSize).take(pageSize).forEach { trans ->
                    add(trans.deepCopy().apply {
                        addProperty("transShopName", shop().str("shopName"))
                        addProperty("moneyChange", money(trans.dec("cashMoneyChange") + trans.dec("giveMoneyChange")))
                    })
                }
            })
            addProperty("recordCount", list.size)
        }
    }

    /** crm/card/querytransdetailbyTransID: the card's transaction whose transID or linkOrderNo is linkOrderNo. */
    private fun transactionDetail(form: Map<String, String>): JsonObject {
        val card = card(form["cardID"])
        val trans = cardTransaction(card, form["linkOrderNo"]) { true }
        return JsonObject().apply {
            addProperty("cardID", card.str("cardID"))
            addProperty("cardNO", card.str("cardNO"))
            addProperty("transMoneyBalance", trans.str("cashMoneyChange"))
            addProperty("transGiveBalance", trans.str("giveMoneyChange"))
            addProperty("transPointBalance", trans.str("pointChange"))
            val refunded = trans.int("cancelStatus") == 1
            addProperty("orderRefundAmount", money(if (refunded) -trans.dec("cashMoneyChange") - trans.dec("giveMoneyChange") else BigDecimal.ZERO))
            for (key in listOf("moneyBalance", "giveBalance", "pointBalance")) add(key, card.get(key))
            addProperty("frozedMoneyBalance", "0.00")
            addProperty("frozedGiveBalance", "0.00")
            addProperty("creditAmount", "0.00")
            add("allGetGift", JsonArray())
        }
    }

    private fun cardTransaction(card: JsonObject, id: String?, which: (JsonObject) -> Boolean): JsonObject =
        transactions().firstOrNull {
            it.str("cardID") == card.str("cardID") && !id.isNullOrEmpty() && id in listOf(it.str("transID"), it.str("linkOrderNo")) && which(it)
        } ?: refuse(CODE_NO_TRANSACTION, "交易不存在或已撤销")

    /* Paying with the card */

    /**
     * crm/card/deductMoney: takes deductMoneyAmount from the balance (money first, then gift
     * money) and deductPointAmount (money worth of points at the type's exchange rate) from the
     * points, after the password or SMS code the card type asks for. The member earns points on
     * what the balance paid, at the level's point rate.
     */
    private fun deductMoney(form: Map<String, String>, operator: String): JsonObject {
        val card = usableCard(form["cardID"])
        checkPassword(card, form)
        val amount = dec(form["deductMoneyAmount"])
        val pointMoney = dec(form["deductPointAmount"])
        val cash = amount.min(card.dec("moneyBalance"))
        val points = if (pointMoney.signum() == 0) BigDecimal.ZERO
            else pointMoney.divide(typeOf(card).dec("pointExchangeRate"), 0, RoundingMode.UP)
        val earned = amount.multiply(levelOf(card).dec("pointRate")).setScale(0, RoundingMode.DOWN)
        val trans = book(card, CONSUMPTION, operator, form["posOrderNo"].orEmpty(), -cash, cash - amount, earned - points) {
            addProperty("pointMoney", money(pointMoney))
        }
        return deductAnswer(card, trans)
    }

    /** crm/card/transRevoke: gives a consumption (transID) back to the card and marks it revoked. */
    private fun revoke(form: Map<String, String>, operator: String): JsonObject {
        val card = card(form["cardID"])
        val paid = cardTransaction(card, form["transID"]) { it.int("transType") == CONSUMPTION && it.int("cancelStatus") == 0 }
        val trans = book(card, REVOKE, operator, form["saasOrderKey"].orEmpty().ifEmpty { paid.str("linkOrderNo").orEmpty() },
            -paid.dec("cashMoneyChange"), -paid.dec("giveMoneyChange"), -paid.dec("pointChange")) {
            addProperty("pointMoney", paid.str("pointMoney"))
        }
        paid.addProperty("cancelStatus", 1)
        return deductAnswer(card, trans)
    }

    /** MemberDeductMoneyResponse.Data: the balances after, the receipt and what each part paid. */
    private fun deductAnswer(card: JsonObject, trans: JsonObject) = transAnswer(card, trans).apply {
        addProperty("transAfterMoneyBalance", card.str("moneyBalance"))
        addProperty("transAfterGiveBalance", card.str("giveBalance"))
        addProperty("transAfterPointBalance", card.str("pointBalance"))
        add("records", JsonArray().apply {
            for ((name, key) in listOf("会员卡值" to "cashMoneyChange", "会员卡赠送" to "giveMoneyChange", "会员积分" to "pointMoney")) {
                val paid = trans.dec(key).abs()
                if (paid.signum() != 0) add(JsonObject().apply {
                    addProperty("paySubjectName", name)
                    addProperty("debitAmount", money(paid))
                    addProperty("isPromotion", "0")
                })
            }
        })
    }

    /** The card, its member and the transaction with its receipt (for the customer and the shop), as both answers have them. */
    private fun transAnswer(card: JsonObject, trans: JsonObject) = JsonObject().apply {
        addProperty("cardNO", card.str("cardNO"))
        addProperty("customerName", customerOf(card).str("customerName"))
        addProperty("customerMobile", customerOf(card).str("customerMobile"))
        addProperty("transID", trans.str("transID"))
        addProperty("transReceiptsTxt", trans.str("transReceiptsTxt"))
        addProperty("transReceiptsTxt2", trans.str("transReceiptsTxt"))
    }

    /** The password or SMS code that the card type's transSafeLevel asks for (cardPWD ciphered, dynamicPWD). */
    private fun checkPassword(card: JsonObject, form: Map<String, String>) {
        val byPassword = form["cardPWD"] == cipher(card)
        val mobile = customerOf(card).str("customerMobile")
        when (typeOf(card).str("transSafeLevel")) {
            "1" -> if (!byPassword) refuse(CODE_WRONG_PASSWORD, "会员卡密码错误")
            "2" -> if (!byPassword && !useCode(mobile, form["dynamicPWD"])) refuse(CODE_WRONG_PASSWORD, "会员卡密码或验证码错误")
            "3" -> if (!useCode(mobile, form["dynamicPWD"])) refuse(CODE_WRONG_CODE, "验证码错误")
        }
    }

    /* Card operations */

    /**
     * crm/card/option by optionType: 10/11 loss and its end, 20/21 freeze and thaw, 30 cancel,
     * each only from the statuses that allow it; 32/33 refund money, gift money and points;
     * 40/41/42 give the card the new number newCardNO and the NFC serial cardSerialNumber; 50 moves
     * the card to the holder of newMobile, with the SMS codes sent to both mobiles.
     */
    private fun option(form: Map<String, String>, operator: String): JsonObject {
        val card = card(form["cardID"])
        val status = card.int("cardStatus")
        fun move(from: Int, to: Int) =
            if (status == from) card.addProperty("cardStatus", to) else refuse(CODE_CARD_STATUS, "会员卡${statusName(card)}，不能操作")
        when (form["optionType"]) {
            "10" -> move(NORMAL, LOST)
            "11" -> move(LOST, NORMAL)
            "20" -> move(NORMAL, FROZEN)
            "21" -> move(FROZEN, NORMAL)
            "30" -> if (status == CANCELLED) refuse(CODE_CARD_STATUS, "会员卡已注销") else card.addProperty("cardStatus", CANCELLED)
            "32", "33" -> {
                if (status == CANCELLED) refuse(CODE_CARD_STATUS, "会员卡已注销")
                val cash = dec(form["refundMoneyAmount"])
                book(card, if (form["optionType"] == "32") RECHARGE_REFUND else REFUND_ALL, operator, "refund_${transactions().size + 1}",
                    -cash, -dec(form["refundGiveAmount"]), -dec(form["refundPointAmount"]))
                card.addProperty("invoiceValue", money((card.dec("invoiceValue") - cash).max(BigDecimal.ZERO)))
            }
            "40", "41", "42" -> {
                if (status == CANCELLED) refuse(CODE_CARD_STATUS, "会员卡已注销")
                val newCardNO = form["newCardNO"].orEmpty()
                if (newCardNO.isNotEmpty() && newCardNO != card.str("cardNO")) {
                    if (cards().any { it.str("cardNO") == newCardNO }) refuse(CODE_TAKEN, "卡号已被使用")
                    card.addProperty("cardNO", newCardNO)
                }
                form["cardSerialNumber"]?.takeIf { it.isNotEmpty() }?.let { card.addProperty("cardSerialNumber", it) }
                if (status == LOST) card.addProperty("cardStatus", NORMAL)
            }
            "50" -> {
                val newMobile = form["newMobile"].orEmpty().ifEmpty { refuse(CODE_BAD_PARAMS, "请输入新手机号") }
                val oldMobile = customerOf(card).str("customerMobile")
                if (!useCode(oldMobile, form["oldMobileAuthCode"]) || !useCode(newMobile, form["newMobileAuthCode"])) {
                    refuse(CODE_WRONG_CODE, "验证码错误")
                }
                val holder = customers().firstOrNull { it.str("customerMobile") == newMobile } ?: JsonObject().apply {
                    addProperty("customerID", "cu_${customers().size + 1}")
                    addProperty("customerName", "")
                    addProperty("customerMobile", newMobile)
                    addProperty("customerSex", "0")
                    addProperty("customerBirthday", "")
                    addProperty("faceID", "")
                    array("memberCustomers").add(this)
                }
                card.addProperty("customerID", holder.str("customerID"))
            }
            else -> refuse(CODE_BAD_PARAMS, "未知操作类型")
        }
        return cardIds(card)
    }

    /** crm/card/changeCardPWD: CHANGE_PWD with the old password (oldCardPWD), RESET_PWD to the last six digits of the mobile. */
    private fun changePassword(form: Map<String, String>): JsonObject {
        val card = card(form["cardID"])
        when (form["updateCardInfoType"]) {
            "CHANGE_PWD" -> {
                if (form["oldCardPWD"] != card.str("password")) refuse(CODE_WRONG_PASSWORD, "原密码错误")
                card.addProperty("password", form["cardPWD"].orEmpty().ifEmpty { refuse(CODE_BAD_PARAMS, "新密码不能为空") })
            }
            "RESET_PWD" -> card.addProperty("password", customerOf(card).str("customerMobile").orEmpty().takeLast(6).padStart(6, '0'))
            else -> refuse(CODE_BAD_PARAMS, "未知操作类型")
        }
        return cardIds(card)
    }

    /**
     * crm/card/moneyTransfer: moves transOutMoney, transOutGiveMoney and transOutPoint from one
     * card to another, after the out card's password or SMS code.
     */
    private fun transfer(form: Map<String, String>, operator: String): JsonObject {
        val from = usableCard(form["transOutCardId"])
        val to = usableCard(form["transIntoCardId"])
        if (from === to) refuse(CODE_BAD_PARAMS, "不能转入同一张卡")
        checkPassword(from, form)
        val cash = dec(form["transOutMoney"])
        val give = dec(form["transOutGiveMoney"])
        val points = dec(form["transOutPoint"])
        val link = "transfer_${transactions().size + 1}"
        book(from, TRANSFER, operator, link, -cash, -give, -points)
        book(to, TRANSFER, operator, link, cash, give, points)
        return JsonObject()
    }

    /** crm/card/rechargeRefund: takes a stored value (its transID or linkOrderNo) back off the card. */
    private fun rechargeRefund(form: Map<String, String>, operator: String): JsonObject {
        val card = usableCard(form["cardID"])
        val stored = cardTransaction(card, form["linkOrderNo"]) { it.int("transType") == RECHARGE && it.int("cancelStatus") == 0 }
        val cash = stored.dec("cashMoneyChange")
        book(card, RECHARGE_REFUND, operator, stored.str("linkOrderNo").orEmpty(),
            -cash, -stored.dec("giveMoneyChange"), -stored.dec("pointChange"))
        stored.addProperty("cancelStatus", 1)
        card.addProperty("invoiceValue", money((card.dec("invoiceValue") - cash).max(BigDecimal.ZERO)))
        return JsonObject()
    }

    /** crm/card/deductPoint: transReturnPointAmount points added (negative: taken off). */
    private fun deductPoint(form: Map<String, String>, operator: String): JsonObject {
        val card = usableCard(form["cardID"])
        val points = dec(form["transReturnPointAmount"])
        book(card, if (points.signum() < 0) POINT_EXCHANGE else GIVE_POINTS, operator, form["posOrderNo"].orEmpty(), points = points) {
            addProperty("transRemark", form["transRemark"])
        }
        return cardIds(card).apply { addProperty("pointBalance", card.str("pointBalance")) }
    }

    /** crm/card/outInvoice: invoices invoiceValue of the stored value not invoiced yet. */
    private fun outInvoice(form: Map<String, String>): JsonObject {
        val card = card(form["cardID"])
        val left = card.dec("invoiceValue") - dec(form["invoiceValue"])
        if (left.signum() < 0) refuse(CODE_LOW_BALANCE, "可开票金额不足")
        card.addProperty("invoiceValue", money(left))
        return JsonObject().apply { addProperty("invoiceValue", money(left)) }
    }

    /* Customers and SMS */

    /** crm/card/updateCustomer: name, mobile (not another member's), sex and birthday of customerID. */
    private fun updateCustomer(form: Map<String, String>): JsonObject {
        val customer = customer(form["customerID"])
        checkMobileFree(form["customerMobile"].orEmpty(), customer)
        for (key in listOf("customerName", "customerMobile", "customerSex", "customerBirthday")) {
            form[key]?.let { customer.addProperty(key, it) }
        }
        val owned = cards().filter { it.str("customerID") == customer.str("customerID") }
        return cardIds(owned.firstOrNull { it.str("cardTypeID") == form["cardTypeID"] } ?: owned.first())
    }

    /** crm/card/modifyCustomerInfo: the mobile of customerID, when no other member has it. */
    private fun modifyMobile(form: Map<String, String>): JsonObject {
        val customer = customer(form["customerID"])
        val mobile = form["customerMobile"].orEmpty().ifEmpty { refuse(CODE_BAD_PARAMS, "请输入手机号") }
        checkMobileFree(mobile, customer)
        customer.addProperty("customerMobile", mobile)
        return JsonObject().apply {
            addProperty("groupID", shop().str("groupID"))
            addProperty("cardTypeID", cards().firstOrNull { it.str("customerID") == customer.str("customerID") }?.str("cardTypeID"))
        }
    }

    private fun checkMobileFree(mobile: String, customer: JsonObject) {
        if (mobile.isNotEmpty() && customers().any { it !== customer && it.str("customerMobile") == mobile }) {
            refuse(CODE_TAKEN, "手机号已被其他会员使用")
        }
    }

    /** crm/card/checkCustomerByMobile: the member of customerMobile with the cards they hold (none: an empty list). */
    private fun customerByMobile(form: Map<String, String>): JsonObject {
        val mobile = form["customerMobile"].orEmpty()
        val customer = customers().firstOrNull { mobile.isNotEmpty() && it.str("customerMobile") == mobile }
        return JsonObject().apply {
            addProperty("customerMobile", mobile)
            addProperty("groupID", shop().str("groupID"))
            customer?.let { addProperty("customerID", it.str("customerID")); addProperty("customerSex", it.str("customerSex")) }
            add("customerCardList", JsonArray().apply {
                cards().filter { customer != null && it.str("customerID") == customer.str("customerID") }.forEach { card ->
                    add(JsonObject().apply {
                        addProperty("cardID", card.str("cardID"))
                        addProperty("cardNO", card.str("cardNO"))
                        addProperty("cardTypeName", typeOf(card).str("cardTypeName"))
                        addProperty("createShopID", card.str("createShopID"))
                        addProperty("createShopName", shop().str("shopName"))
                        addProperty("tips", "")
                    })
                }
            })
        }
    }

    /** crm/mobile/code: sends the app's code SMSVerCode to customerMobile (kept in "memberSms"). */
    private fun sendCode(form: Map<String, String>): JsonObject {
        val mobile = form["customerMobile"].orEmpty().ifEmpty { refuse(CODE_BAD_PARAMS, "请输入手机号") }
        val code = form["SMSVerCode"].orEmpty().ifEmpty { refuse(CODE_BAD_PARAMS, "缺少验证码") }
        sms().addProperty(mobile, code)
        return codeAnswer(mobile, form["cardTypeID"], form["cardTypeName"]).apply { addProperty("SMSVerCode", code) }
    }

    /** crm/mobile/sendTransPWD: sends a new six-digit pay code to the mobile of the card (cardID). */
    private fun sendTransPassword(form: Map<String, String>): JsonObject {
        val card = card(form["cardID"])
        val mobile = customerOf(card).str("customerMobile").orEmpty().ifEmpty { refuse(CODE_BAD_PARAMS, "会员未绑定手机号") }
        sms().addProperty(mobile, (SecureRandom().nextInt(900000) + 100000).toString())
        return codeAnswer(mobile, card.str("cardTypeID"), typeOf(card).str("cardTypeName"))
    }

    private fun codeAnswer(mobile: String, cardTypeID: String?, cardTypeName: String?) = JsonObject().apply {
        addProperty("customerMobile", mobile)
        addProperty("cardTypeID", cardTypeID)
        addProperty("cardTypeName", cardTypeName)
        addProperty("groupID", shop().str("groupID"))
        addProperty("groupName", shop().str("groupName"))
        addProperty("shopID", shop().str("shopID")?.toInt())
        addProperty("shopName", shop().str("shopName"))
    }

    /** Whether [code] is the last one sent to [mobile]; a code is good once. */
    private fun useCode(mobile: String?, code: String?): Boolean {
        if (mobile == null || code.isNullOrEmpty() || sms().get(mobile)?.asString != code) return false
        sms().remove(mobile)
        return true
    }

    /** crm/card/bind/face: the face (faceID) of customerID. */
    private fun bindFace(form: Map<String, String>): JsonObject {
        val customer = customer(form["customerID"])
        customer.addProperty("faceID", form["faceID"].orEmpty().ifEmpty { refuse(CODE_BAD_PARAMS, "缺少人脸ID") })
        return customer.deepCopy().apply {
            addProperty("groupID", shop().str("groupID"))
            addProperty("cardTypeID", cards().firstOrNull { it.str("customerID") == customer.str("customerID") }?.str("cardTypeID"))
        }
    }

    /* Balances and transactions */

    /**
     * Adds [cash], [give] and [points] to the card's balances and records the transaction of
     * [type] (with [extra] fields); a balance or points that would go below zero is refused first.
     */
    private fun book(card: JsonObject, type: Int, operator: String, linkOrderNo: String, cash: BigDecimal = BigDecimal.ZERO,
                     give: BigDecimal = BigDecimal.ZERO, points: BigDecimal = BigDecimal.ZERO, extra: JsonObject.() -> Unit = {}): JsonObject {
        val money = card.dec("moneyBalance") + cash
        val gift = card.dec("giveBalance") + give
        val point = card.dec("pointBalance") + points
        if (money.signum() < 0 || gift.signum() < 0) refuse(CODE_LOW_BALANCE, "会员卡余额不足")
        if (point.signum() < 0) refuse(CODE_LOW_POINTS, "会员卡积分不足")
        card.addProperty("moneyBalance", money(money))
        card.addProperty("giveBalance", money(gift))
        card.addProperty("pointBalance", point.stripTrailingZeros().toPlainString())
        val time = now()
        return JsonObject().apply {
            addProperty("transID", "tr_${transactions().size + 1}")
            addProperty("cardID", card.str("cardID"))
            addProperty("transType", type)
            addProperty("transTypeName", TRANS_NAMES[type])
            addProperty("transTimeFormat", time)
            addProperty("linkOrderNo", linkOrderNo)
            addProperty("cashMoneyChange", money(cash))
            addProperty("giveMoneyChange", money(give))
            addProperty("pointChange", points.stripTrailingZeros().toPlainString())
            addProperty("cancelStatus", 0)
            addProperty("operator", operator)
            extra()
            addProperty("transReceiptsTxt", "${shop().str("shopName")}\n${TRANS_NAMES[type]}\n卡号：${card.str("cardNO")}\n" +
                "金额：${money(cash)} 赠送：${money(give)} 积分：${points.toPlainString()}\n" +
                "余额：${card.str("moneyBalance")} 赠送余额：${card.str("giveBalance")} 积分余额：${card.str("pointBalance")}\n" +
                "时间：$time\n操作员：$operator\n")
            array("memberTransactions").add(this)
        }
    }

    /* State */

    private fun cardTypes() = list("memberCardTypes")

    private fun customers() = list("memberCustomers")

    private fun cards() = list("memberCards")

    private fun transactions() = list("memberTransactions")

    /** The order numbers of money paid by scanning, waiting for a payment that never comes. */
    private fun pendingPayments(): JsonArray = array("memberPendingPayments")

    private fun sms(): JsonObject = state.getAsJsonObject("memberSms") ?: JsonObject().also { state.add("memberSms", it) }

    private fun shop(): JsonObject = state.getAsJsonObject("shopInfo")

    private fun array(key: String): JsonArray = state.getAsJsonArray(key) ?: JsonArray().also { state.add(key, it) }

    private fun list(key: String) = array(key).map { it.asJsonObject }

    private fun card(cardID: String?): JsonObject = cards().firstOrNull { it.str("cardID") == cardID } ?: refuse(CODE_NO_CARD, "会员卡不存在")

    /** The card of [cardID] when it is normal (not lost, frozen or cancelled). */
    private fun usableCard(cardID: String?) = card(cardID).also {
        if (it.int("cardStatus") != NORMAL) refuse(CODE_CARD_STATUS, "会员卡${statusName(it)}，不能交易")
    }

    private fun customer(customerID: String?): JsonObject =
        customers().firstOrNull { it.str("customerID") == customerID } ?: refuse(CODE_NO_CARD, "会员不存在")

    private fun customerOf(card: JsonObject) = customer(card.str("customerID"))

    private fun typeOf(card: JsonObject) = cardTypes().first { it.str("cardTypeID") == card.str("cardTypeID") }

    private fun levelOf(card: JsonObject) =
        typeOf(card).getAsJsonArray("cardLevelList").map { it.asJsonObject }.first { it.str("cardLevelID") == card.str("cardLevelID") }

    private fun cardIds(card: JsonObject) = JsonObject().apply {
        addProperty("cardID", card.str("cardID"))
        addProperty("cardNO", card.str("cardNO"))
    }

    /** The card password as the app ciphers it (and compares it, for a card password level). */
    private fun cipher(card: JsonObject) = CipherUtil.cipherPassword(card.str("cardNO").orEmpty(), card.str("password").orEmpty())

    private fun statusName(card: JsonObject) = STATUS_NAMES[card.int("cardStatus")].orEmpty()

    /** Paid by scanning the customer's pay code. */
    private fun scanned(form: Map<String, String>) = !form["QRAuthCode"].isNullOrEmpty()

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    private fun refuse(code: String, message: String): Nothing = throw Refused(code, message)

    companion object {
        const val CODE_NO_CARD = "0103010001"
        const val CODE_CARD_STATUS = "0103010002"
        const val CODE_WRONG_PASSWORD = "0103010003"
        const val CODE_WRONG_CODE = "0103010004"
        const val CODE_LOW_BALANCE = "0103010005"
        const val CODE_LOW_POINTS = "0103010006"
        const val CODE_TAKEN = "0103010007"
        const val CODE_NO_TRANSACTION = "0103010008"
        private const val CODE_BAD_PARAMS = ShopServer.CODE_BAD_PARAMS

        /* Card statuses (the app's CardStatus) and transaction types (its TransType) */
        private const val NORMAL = 10
        private const val LOST = 20
        private const val FROZEN = 30
        private const val CANCELLED = 40
        private val STATUS_NAMES = mapOf(NORMAL to "正常", LOST to "已挂失", FROZEN to "已冻结", CANCELLED to "已注销")
        private const val OPEN = 11
        private const val RECHARGE = 20
        private const val RECHARGE_REFUND = 23
        private const val CONSUMPTION = 30
        private const val TRANSFER = 44
        private const val GIVE_POINTS = 50
        private const val POINT_EXCHANGE = 60
        private const val REVOKE = 90
        private const val REFUND_ALL = 92
        private val TRANS_NAMES = mapOf(OPEN to "开卡", RECHARGE to "储值", RECHARGE_REFUND to "储值退款", CONSUMPTION to "消费",
            TRANSFER to "转卡", GIVE_POINTS to "赠送积分", POINT_EXCHANGE to "积分扣减", REVOKE to "消费撤销", REFUND_ALL to "清零退卡")

        private fun JsonObject.dec(key: String) = dec(str(key))

        private fun dec(value: String?) = value?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }
}
