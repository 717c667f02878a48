// Stand-in shop server, shift hand-over and end of day: a cashier hands over the orders they
// checked out since their last shift (state "shifts" keeps each saved shift with its report), and
// the end of day closes today's business (state "endDays"), both computed from the sales.
package com.pelvatix.mendianbao.v3.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.math.BigDecimal

/** The shift and end-of-day endpoints, or null for another path. */
internal fun ShopServer.shiftApi(path: String, form: Map<String, String>, session: ShopServer.Session): MockResponse? = when (path) {
    "saas/order/exitcheck" -> ok(JsonObject().apply { addProperty("result", exitCheck(session)) })
    "saas/order/getShiftReportData" -> shift(form, session)?.let { ok(it.data()) } ?: fail(ShopServer.CODE_BAD_PARAMS, "备用金金额无效")
    "saas/order/saveShiftData" -> saveShift(form, session)
    "saas/order/queryshiftdata" -> ok(queryShifts(form))
    "saas/order/enddaycheck" -> ok(JsonObject().apply { addProperty("result", endDayCheck()) })
    "saas/order/endDay" -> endDay()
    else -> null
}

/** The message ExitCheckModel refuses the hand-over on. */
private const val NOTHING_TO_HAND_OVER = "没有结账信息，无需交班"

/** The name the session's employee checks out under: their checkoutBy, else their name. */
private fun ShopServer.cashier(session: ShopServer.Session): String =
    employee("empKey", session.empKey)?.let { it.str("checkoutBy") ?: it.str("empName") }.orEmpty()

/** The cashier's shift began at the end of their last shift or of the last end of day. */
private fun ShopServer.shiftStart(cashier: String): String =
    (array("shifts").map { it.asJsonObject }.filter { it.str("checkoutBy") == cashier }.map { it.str("endWorkTime").orEmpty() } +
        array("endDays").map { it.asJsonObject.str("endTime").orEmpty() }).maxOrNull().orEmpty()

/** The cashier's POS sales since [start]. */
private fun ShopServer.openSales(cashier: String, start: String) = sales().filter { !it.online && it.cashier == cashier && it.time > start }

private fun ShopServer.exitCheck(session: ShopServer.Session): String {
    val cashier = cashier(session)
    val sales = openSales(cashier, shiftStart(cashier))
    if (sales.isEmpty()) return NOTHING_TO_HAND_OVER
    return "本班结账 ${sales.size} 单，实收 ${money(sales.map { it.paidAmount }.total())} 元，确定交班吗？<br>"
}

/** A shift as the hand-over asks for it: the cashier's open sales, the spare cash and the report. */
private class Shift(val key: String, val cashier: String, val deviceKey: String, val deviceName: String,
                    val start: String, val end: String, val sales: List<Sale>,
                    val spareCash: BigDecimal, val cash: BigDecimal, val remark: String, val text: String, val couldEndDay: Boolean) {
    fun data() = JsonObject().apply {
        addProperty("shiftKey", key)
        addProperty("couldDailyCheck", if (couldEndDay) 1 else 0)
        addProperty("inSpareCashAmount", money(spareCash))
        addProperty("printTxt", text)
    }
}

/**
 * The cashier's shift: orders checked out since the shift began, their payments and the cash the
 * drawer should hold (spare cash plus cash taken). includeSelf lists the online orders customers
 * paid themselves in that time; collectSelf also counts them in the totals.
 */
private fun ShopServer.shift(form: Map<String, String>, session: ShopServer.Session): Shift? {
    val spare = form["inSpareCashAmount"]?.toBigDecimalOrNull()?.takeIf { it.signum() >= 0 } ?: return null
    val cashier = cashier(session)
    val start = shiftStart(cashier)
    val sales = openSales(cashier, start)
    val selfSales = if (form["includeSelf"] == "1") sales().filter { it.online && it.time > start } else emptyList()
    val counted = if (form["collectSelf"] == "1") sales + selfSales else sales
    val cashKeys = array("paySubjects").map { it.asJsonObject }.filter { it.str("subjectCategoryKey") == "cash" }.map { it.str("subjectKey") }
    val cash = sales.flatMap { it.pays }.filter { it.key in cashKeys }.map { it.amount }.total()
    val end = now()
    val deviceName = session.deviceName.ifEmpty { form["deviceName"].orEmpty() }
    val width = if ((form["printerPaperSize"]?.toIntOrNull() ?: 80) < 70) 32 else 48
    val line = "-".repeat(width)
    val text = Tickets.lines(listOf(Tickets.big("交班报表"), "收银员：$cashier", "工作站：$deviceName",
        "开始时间：${if (start.isEmpty()) "营业开始" else timeText(start)}", "结束时间：${timeText(end)}", line,
        "结账单数：${counted.size}", "消费金额：${money(counted.map { it.foodAmount }.total())}",
        "优惠金额：${money(counted.map { it.discount }.total())}", "实收金额：${money(counted.map { it.paidAmount }.total())}", line) +
        counted.flatMap { it.pays }.groupBy { it.name }.map { (name, pays) -> "$name：${money(pays.map { it.amount }.total())}" } +
        (if (form["includeSelf"] == "1") listOf(line, "自助结账：${selfSales.size} 单 ${money(selfSales.map { it.paidAmount }.total())}") else emptyList()) +
        listOf(line, "备用金：${money(spare)}", "钱箱应有现金：${money(spare + cash)}") +
        (form["shiftRemark"]?.takeIf { it.isNotBlank() }?.let { listOf("备注：$it") } ?: emptyList()))
    // The day can be ended once no other cashier has orders left to hand over.
    val couldEndDay = sales().filter { !it.online && it.cashier != cashier }.map { it.cashier }.distinct()
        .all { openSales(it, shiftStart(it)).isEmpty() }
    return Shift("shift_${array("shifts").size() + 1}", cashier, session.deviceKey, deviceName, start, end, sales,
        spare, cash, form["shiftRemark"].orEmpty(), text, couldEndDay)
}

private fun timeText(time: String) = "${time.substring(0, 4)}-${time.substring(4, 6)}-${time.substring(6, 8)} " +
    "${time.substring(8, 10)}:${time.substring(10, 12)}:${time.substring(12, 14)}"

/** saas/order/saveShiftData (actionType COMPLETED): saves the shift as asked again and hands out its report. */
private fun ShopServer.saveShift(form: Map<String, String>, session: ShopServer.Session): MockResponse {
    if (form["actionType"] != "COMPLETED") return fail(ShopServer.CODE_BAD_PARAMS, "未知操作类型")
    val shift = shift(form, session) ?: return fail(ShopServer.CODE_BAD_PARAMS, "备用金金额无效")
    if (shift.sales.isEmpty()) return fail(ShopServer.CODE_BAD_ORDER_STATUS, NOTHING_TO_HAND_OVER)
    array("shifts").add(JsonObject().apply {
        addProperty("shiftKey", shift.key)
        addProperty("itemID", shift.key.substringAfter("_"))
        addProperty("shiftName", "${shift.cashier} ${timeText(shift.end)} 交班")
        addProperty("checkoutBy", shift.cashier)
        addProperty("deviceKey", shift.deviceKey)
        addProperty("deviceName", shift.deviceName)
        addProperty("startWorkTime", shift.start.ifEmpty { shift.sales.first().time })
        addProperty("endWorkTime", shift.end)
        addProperty("createTime", shift.end)
        addProperty("actionTime", shift.end)
        addProperty("inSpareCashAmount", money(shift.spareCash))
        addProperty("outSpareCashAmount", money(shift.spareCash + shift.cash))
        addProperty("shiftRemark", shift.remark)
        addProperty("printTxt", shift.text)
        addProperty("shopID", shopID())
        addProperty("groupID", groupID())
    })
    return ok(shift.data())
}

/** saas/order/queryshiftdata: saved shifts ended between the two times, of one cashier when given, one page. */
private fun ShopServer.queryShifts(form: Map<String, String>): JsonObject {
    val start = form["startDateTime"].orEmpty().filter(Char::isDigit)
    val end = form["endDateTime"].orEmpty().filter(Char::isDigit).ifEmpty { "99999999" }.padEnd(14, '9')
    val shifts = array("shifts").map { it.asJsonObject }.filter {
        it.str("endWorkTime").orEmpty() in start..end && (form["checkoutBy"].isNullOrEmpty() || it.str("checkoutBy") == form["checkoutBy"])
    }
    val pageSize = form["pageSize"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
    val page = shifts.drop(((form["pageNo"]?.toIntOrNull() ?: 1).coerceAtLeast(1) - 1) * pageSize).take(pageSize)
    return JsonObject().apply {
        addProperty("totalSize", shifts.size)
        addProperty("recordCount", page.size)
        addProperty("orderCount", shifts.size)
        add("records", JsonArray().apply { page.forEach { add(it) } })
    }
}

/** What is still open today: unpaid bills, online orders not handled, cashiers who have not handed over. */
private fun ShopServer.endDayCheck(): String {
    val today = now().take(8)
    val unpaid = posOrders().count { it.int("orderStatus") in setOf(10, 20) } // OrderStatus SAVED, SUBMITTED
    val unhandled = array("onlineOrders").map { it.asJsonObject }.count {
        it.str("orderTime").orEmpty().startsWith(today) && it.int("orderTransformStatus") in setOf(ShopServer.NOT_ACCEPTED, ShopServer.ACCEPTED)
    }
    val notHandedOver = sales().filter { !it.online }.map { it.cashier }.distinct().filter { openSales(it, shiftStart(it)).isNotEmpty() }
    return listOfNotNull(
        if (unpaid > 0) "未结账单：$unpaid 张" else null,
        if (unhandled > 0) "未处理线上订单：$unhandled 张" else null,
        if (notHandedOver.isNotEmpty()) "未交班：${notHandedOver.joinToString("、")}" else null
    ).joinToString("\n")
}

/** saas/order/endDay: closes today once, with the day's report. */
private fun ShopServer.endDay(): MockResponse {
    val end = now()
    val today = end.take(8)
    if (array("endDays").any { it.asJsonObject.str("reportDate") == today }) return fail(ShopServer.CODE_BAD_ORDER_STATUS, "今日已日结，请勿重复操作")
    val sales = sales().filter { it.day == today }
    val line = "-".repeat(32)
    val text = Tickets.lines(listOf(Tickets.big("日结报表"), "营业日期：${timeText(end).take(10)}", "日结时间：${timeText(end)}", line,
        "结账单数：${sales.count { !it.online }}", "线上订单：${sales.count { it.online }}",
        "消费金额：${money(sales.map { it.foodAmount }.total())}", "优惠金额：${money(sales.map { it.discount }.total())}",
        "实收金额：${money(sales.map { it.paidAmount }.total())}", line) +
        sales.flatMap { it.pays }.groupBy { it.name }.map { (name, pays) -> "$name：${money(pays.map { it.amount }.total())}" } +
        listOf(line, "交班次数：${array("shifts").count { it.asJsonObject.str("endWorkTime").orEmpty().startsWith(today) }}"))
    array("endDays").add(JsonObject().apply {
        addProperty("reportDate", today)
        addProperty("endTime", end)
        addProperty("reportPrnTxt", text)
    })
    return ok(JsonObject().apply { addProperty("reportPrnTxt", text) })
}
