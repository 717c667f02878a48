// Stand-in shop server, business reports: the order, pay and composite reports and their
// dictionary, computed from the checked-out POS orders (state "orders", kept by the orders part)
// and the online orders the customers paid (state "onlineOrders").
package com.pelvatix.mendianbao.v3.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat

/** The report endpoints, or null for another path. */
internal fun ShopServer.reportApi(path: String, form: Map<String, String>): MockResponse? = when (path) {
    "saas/order/order/report" -> day(form["reportDate"])?.let { ok(orderReport(sales().filter { s -> s.day == it })) }
        ?: fail(ShopServer.CODE_BAD_PARAMS, "报表日期无效")
    "saas/order/pay/report" -> day(form["reportDate"])?.let { ok(payReport(sales().filter { s -> s.day == it })) }
        ?: fail(ShopServer.CODE_BAD_PARAMS, "报表日期无效")
    "saas/order/getReportDictionary.ajax" -> ok(reportDictionary())
    "saas/order/queryCompositeBizData" -> compositeReport(form)
    else -> null
}

/** One sale: a checked-out POS order or an online order the customer paid. */
internal class Sale(val order: JsonObject, val online: Boolean) {
    /** yyyyMMddHHmmss (an online order's orderTime is yyyyMMddHHmm). */
    val time = order.str(if (online) "orderTime" else "checkoutTime").orEmpty().padEnd(14, '0')
    /** The business day: a POS order's reportDate, else the day of its time. */
    val day = (if (online) null else order.str("reportDate"))?.filter(Char::isDigit)?.take(8) ?: time.take(8)
    val channelKey = order.str("channelKey").orEmpty()
    val channelName = order.str("channelName").orEmpty()
    val cashier = if (online) "" else order.str("checkoutBy").orEmpty()
    val subType = order.int(if (online) "orderSubtype" else "orderSubType") ?: 0
    val area = order.str("areaName").orEmpty()
    val foodAmount = order.dec("foodAmount")
    val paidAmount = order.dec("paidAmount")
    val discount: BigDecimal = (foodAmount - paidAmount).max(BigDecimal.ZERO)

    /** Payments as (subject key, code, name, group, amount); an online order's by its pay detail. */
    val pays = order.getAsJsonArray("payLst")?.map { it.asJsonObject }.orEmpty().map {
        if (online) Pay("online_" + it.str("payDetailName"), "", it.str("payDetailName") ?: it.str("payName").orEmpty(),
            it.str("payName").orEmpty(), it.dec("payAmount"))
        else Pay(it.str("paySubjectKey").orEmpty(), it.str("paySubjectCode").orEmpty(), it.str("paySubjectName").orEmpty(),
            it.str("paySubjectGroupName").orEmpty(), it.dec("debitAmount"))
    }

    class Pay(val key: String, val code: String, val name: String, val group: String, val amount: BigDecimal)
}

/** POS orders kept by the orders part (state "orders", OrderRecord form); none when it keeps none yet. */
internal fun ShopServer.posOrders(): List<JsonObject> = state.getAsJsonArray("orders")?.map { it.asJsonObject }.orEmpty()

/** Checked-out POS orders and paid online orders, oldest first. */
internal fun ShopServer.sales(): List<Sale> =
    (posOrders().filter { it.int("orderStatus") == CHECKED_OUT }.map { Sale(it, false) } +
        array("onlineOrders").map { it.asJsonObject }.filter { it.int("payStatus") == ShopServer.PAID }.map { Sale(it, true) })
        .sortedBy { it.time }

internal fun money(value: BigDecimal): String = value.setScale(2, RoundingMode.HALF_UP).toPlainString()

internal fun Iterable<BigDecimal>.total(): BigDecimal = fold(BigDecimal.ZERO, BigDecimal::add)

/** A yyyyMMdd day as sent (separators allowed), or null when it is no date. */
internal fun day(text: String?): String? = text?.filter(Char::isDigit)?.takeIf { it.length == 8 }
    ?.takeIf { runCatching { SimpleDateFormat("yyyyMMdd").apply { isLenient = false }.parse(it) }.isSuccess }

/** OrderReportResponse.Data: the day's totals and one row per channel. */
private fun orderReport(sales: List<Sale>) = orderRow(sales, "", "合计").apply {
    add("orderReportList", JsonArray().apply {
        sales.groupBy { it.channelKey }.values.forEach { add(orderRow(it, it[0].channelKey, it[0].channelName)) }
    })
}

private fun orderRow(sales: List<Sale>, channelKey: String, channelName: String) = JsonObject().apply {
    addProperty("channelKey", channelKey)
    addProperty("channelName", channelName)
    addProperty("orderNum", sales.size)
    addProperty("allPaidAmount", money(sales.map { it.paidAmount }.total()))
    addProperty("allDiscountAmount", money(sales.map { it.discount }.total()))
}

/** PayReportResponse.Data: all payments and one row per pay subject (weight: its share in percent). */
private fun payReport(sales: List<Sale>): JsonObject {
    val all = sales.flatMap { it.pays }.map { it.amount }.total()
    fun row(pays: List<Pair<Sale, Sale.Pay>>, pay: Sale.Pay?) = JsonObject().apply {
        val amount = pays.map { it.second.amount }.total()
        addProperty("paySubjectKey", pay?.key.orEmpty())
        addProperty("paySubjectCode", pay?.code.orEmpty())
        addProperty("paySubjectName", pay?.name ?: "合计")
        addProperty("paySubjectGroupName", pay?.group.orEmpty())
        addProperty("allDebitAmount", money(amount))
        addProperty("orderNum", pays.map { it.first }.distinct().size)
        addProperty("weight", if (all.signum() == 0) 0 else amount.multiply(BigDecimal(100)).divide(all, 0, RoundingMode.HALF_UP).toInt())
    }
    val pays = sales.flatMap { sale -> sale.pays.map { sale to it } }
    return row(pays, null).apply {
        add("payReportList", JsonArray().apply { pays.groupBy { it.second.key }.values.forEach { add(row(it, it[0].second)) } })
    }
}

/** OrderReportDictionaryResponse.Data: what the composite report can be asked for and filtered by. */
private fun ShopServer.reportDictionary() = JsonObject().apply {
    fun list(entries: List<Pair<String, String>>) = JsonArray().apply {
        entries.forEachIndexed { i, (key, value) ->
            add(JsonObject().apply { addProperty("key", key); addProperty("sortIndex", (i + 1).toString()); addProperty("value", value) })
        }
    }
    fun of(key: String, keyField: String, valueField: String) =
        list(array(key).map { it.asJsonObject }.map { it.str(keyField).orEmpty() to it.str(valueField).orEmpty() })
    add("areaLst", of("areas", "areaKey", "areaName"))
    add("channelLst", of("channels", "channelKey", "channelName"))
    add("checkoutByLst", of("employees", "empName", "empName"))
    add("paySubjectLst", of("paySubjects", "subjectKey", "subjectName"))
    add("timeNameLst", of("openTimes", "timeID", "timeName"))
    add("fdTypeLst", list(array("foods").map { it.asJsonObject }.map { it.str("foodCategoryKey").orEmpty() to it.str("foodCategoryName").orEmpty() }.distinct()))
    add("orderType", list(SUB_TYPES.map { (value, name) -> value.toString() to name }))
    add("compositeReportName", list(COMPOSITE_REPORTS.take(1)))
    add("duplicateSelectionReportName", list(COMPOSITE_REPORTS.drop(1)))
}

/**
 * saas/order/queryCompositeBizData: the reports named in queryRangeLst (all when empty) over the
 * sales between startDateTime and endDateTime, filtered by cashier, sub type, channel, open time
 * and area; the food-category report also by foodCategoryNameLst. Lines fit the paperSize.
 */
private fun ShopServer.compositeReport(form: Map<String, String>): MockResponse {
    val start = form["startDateTime"].orEmpty().filter(Char::isDigit)
    val end = form["endDateTime"].orEmpty().filter(Char::isDigit).ifEmpty { "99999999" }.padEnd(14, '9')
    val asked = form["queryRangeLst"].orEmpty().split(",").filter { it.isNotEmpty() }
    if (asked.any { key -> COMPOSITE_REPORTS.none { it.first == key } }) return fail(ShopServer.CODE_BAD_PARAMS, "未知的报表")
    val openTime = array("openTimes").map { it.asJsonObject }.firstOrNull { it.str("timeName") == form["timeName"] }
    val sales = sales().filter { s ->
        s.time >= start && s.time <= end &&
            (form["checkoutBy"].isNullOrEmpty() || s.cashier == form["checkoutBy"]) &&
            (form["orderSubType"].isNullOrEmpty() || s.subType.toString() == form["orderSubType"]) &&
            (form["channelName"].isNullOrEmpty() || s.channelName == form["channelName"]) &&
            (form["areaName"].isNullOrEmpty() || s.area == form["areaName"]) &&
            (openTime == null || s.time.drop(8).take(4) in openTime.str("startTime").orEmpty()..openTime.str("endTime").orEmpty())
    }
    val width = if ((form["paperSize"]?.toDoubleOrNull() ?: 80.0) < 70) 32 else 48
    val categories = form["foodCategoryNameLst"].orEmpty().split(",").filter { it.isNotEmpty() }
    val sections = COMPOSITE_REPORTS.filter { asked.isEmpty() || it.first in asked }
        .associate { (key, title) -> key to section(title, width, compositeRows(key, sales, categories)) }
    val title = "${obj("shopInfo").str("shopName")} 综合营业报表"
    val foot = "统计区间：${start.ifEmpty { "开始" }} - ${form["endDateTime"].orEmpty().ifEmpty { "现在" }}"
    return json(JsonObject().apply {
        addProperty("code", "000")
        addProperty("msg", "成功")
        addProperty("success", true)
        add("header", JsonObject().apply { addProperty("0-reportTitle", title) })
        add("footer", JsonObject().apply { addProperty("2-reportFoot", foot) })
        add("dataList", JsonArray().apply { add(JsonObject().apply { sections.forEach { (k, v) -> addProperty(k, v) } }) })
        add("data", JsonObject().apply {
            addProperty("reportPrnTxt", (listOf("<b>$title</b>") + sections.values + foot).joinToString("\n"))
        })
    })
}

/** The rows (label, count, amount) of one composite report. */
private fun ShopServer.compositeRows(key: String, sales: List<Sale>, categories: List<String>): List<Triple<String, String, BigDecimal>> {
    fun by(label: (Sale) -> String) = sales.groupBy(label).map { (name, group) ->
        Triple(name.ifEmpty { "其他" }, group.size.toString(), group.map { it.paidAmount }.total())
    }
    return when (key) {
        "1-01-ZHReport" -> listOf(Triple("消费金额", sales.size.toString(), sales.map { it.foodAmount }.total()),
            Triple("优惠金额", "", sales.map { it.discount }.total()), Triple("实收金额", "", sales.map { it.paidAmount }.total()))
        "1-05-QDReport" -> by { it.channelName }
        "1-06-YYSDReport" -> by { s ->
            array("openTimes").map { it.asJsonObject }.firstOrNull { s.time.drop(8).take(4) in it.str("startTime").orEmpty()..it.str("endTime").orEmpty() }
                ?.str("timeName").orEmpty()
        }
        "1-07-ZTQYReport" -> by { it.area }
        "1-11-SYRYReport" -> by { if (it.online) "自助结账" else it.cashier }
        else -> sales.flatMap { it.order.getAsJsonArray("foodLst")?.map { f -> f.asJsonObject }.orEmpty() }
            .filter { categories.isEmpty() || it.str("foodCategoryName") in categories }
            .groupBy { it.str("foodCategoryName").orEmpty() }
            .map { (name, foods) ->
                Triple(name.ifEmpty { "其他" }, foods.map { it.dec("foodNumber") - it.dec("foodCancelNumber") }.total().stripTrailingZeros().toPlainString(),
                    foods.map { it.dec("foodPayPriceReal") }.total())
            }
    }
}

private fun section(title: String, width: Int, rows: List<Triple<String, String, BigDecimal>>) =
    (listOf("<b>$title</b>", "-".repeat(width)) + rows.map { (label, count, amount) ->
        val left = if (count.isEmpty()) label else "$label x$count"
        // Chinese characters take two places on the slip.
        left + " ".repeat(maxOf(1, width - left.length - left.count { it.code > 0x7f } - money(amount).length)) + money(amount)
    }).joinToString("\n")

/** OrderStatus COMPLETED: a checked-out POS order. */
internal const val CHECKED_OUT = 40

private val SUB_TYPES = listOf(0 to "堂食", 10 to "预订", 11 to "闪吃", 20 to "外卖", 21 to "自提", 41 to "自助点餐")

/** The composite reports served (key as OrderCompositeChartResponse names it, title). */
private val COMPOSITE_REPORTS = listOf("1-01-ZHReport" to "综合营业", "1-05-QDReport" to "渠道", "1-06-YYSDReport" to "营业时段",
    "1-07-ZTQYReport" to "桌台区域", "1-11-SYRYReport" to "收银人员", "1-19-CPFLReport" to "菜品分类")
