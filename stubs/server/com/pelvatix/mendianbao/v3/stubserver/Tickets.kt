// Stand-in shop server: the print content the shop backend builds from an order, as HLL font text
// (the form PrintJob.fromHllFontContent reads): kitchen tickets per kitchen printer and the bills
// (consumption list, pre-checkout and checkout bill) for the front printer, of POS and online orders.
package com.pelvatix.mendianbao.v3.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date

internal class Tickets(private val server: ShopServer) {

    /**
     * Kitchen tickets titled [title] for [foods] of [order], as OrderPrintRecords: one per kitchen
     * printer, the printer of each food's department in the order's area (any area for an order
     * without a table); [quantity] is what each line prints.
     */
    fun kitchen(order: JsonObject, foods: List<JsonObject>, title: String,
                quantity: (JsonObject) -> BigDecimal = { it.dec("foodNumber") }): JsonArray {
        val printSet = server.kitchenPrintSet().map { it.asJsonObject }
        val areaKey = server.array("areas").map { it.asJsonObject }.firstOrNull { it.str("areaName") == order.str("areaName") }?.str("areaKey")
        val byPrinter = foods.groupBy { food ->
            val rows = printSet.filter { it.str("departmentKey") == food.str("departmentKeyLst") }
            rows.firstOrNull { it.str("areaKeyLst") == areaKey } ?: rows.firstOrNull()
        }
        return JsonArray().apply {
            for ((row, printed) in byPrinter) {
                if (row == null) continue
                add(JsonObject().apply {
                    addProperty("printerKey", row.str("printerKey"))
                    addProperty("copies", row.int("printCopies") ?: 1)
                    addProperty("printContent", lines(head(order, title) + printed.flatMap { food ->
                        listOfNotNull(big(food.str("foodName") + " ×" + quantity(food).plain() + food.str("unit").orEmpty() + mark(food)),
                            food.str("foodRemark")?.takeIf { it.isNotEmpty() }?.let { small("  $it") })
                    }))
                })
            }
        }
    }

    /** The bill titled [title] of [order]: its foods with amounts, the total, promotions and pays. */
    fun bill(order: JsonObject, title: String): String = billText(order, title,
        server.orders.foods(order).filter { it.int("orderStatus") != OrderStore.SAVED }
            .map { "${it.str("foodName")} ×${it.dec("foodNumber").plain()}  ${it.dec("foodPayPriceReal").plain()}" + extras(it) },
        order.dec("foodAmount"),
        server.orders.pays(order).map { "${it.str("paySubjectName")}：${it.dec("debitAmount").plain()}" })

    /** The bill titled [title] of the online [order]: its foods with amounts, the total and its pays. */
    fun onlineBill(order: JsonObject, title: String): String = billText(order, title,
        order.getAsJsonArray("foodLst").map { it.asJsonObject }
            .map { "${it.str("foodName")} ×${it.dec("number").plain()}  ${(it.dec("payPrice") * it.dec("number")).plain()}" },
        order.dec("orderTotal"),
        order.getAsJsonArray("payLst").map { it.asJsonObject }.map { "${it.str("payDetailName") ?: it.str("payName")}：${it.dec("payAmount").plain()}" })

    /** A bill: the shop's name, the head, the [foods] lines, the [total], the [pays] lines and what is left to pay or give back. */
    private fun billText(order: JsonObject, title: String, foods: List<String>, total: BigDecimal, pays: List<String>) =
        lines(listOf(big(server.obj("shopInfo").str("shopName").orEmpty())) + head(order, title) + foods.map { small(it) } +
            small(RULE) + small("合计：${total.plain()}") + pays.map { small(it) } + due(total - order.dec("paidAmount")))

    /**
     * Kitchen tickets titled [title] for the foods of the online [order], as [kitchen] prints them:
     * each food goes to the department of the menu's food of its name.
     */
    fun onlineKitchen(order: JsonObject, title: String): JsonArray {
        val menu = server.array("foods").map { it.asJsonObject }
        val foods = order.getAsJsonArray("foodLst").map { line ->
            line.asJsonObject.deepCopy().apply {
                addProperty("departmentKeyLst", menu.firstOrNull { it.str("foodName") == str("foodName") }?.str("departmentKeyLst"))
            }
        }
        return kitchen(order, foods, title) { it.dec("number") }
    }

    /** Title, number (a POS order's, else an online order's), table, guests and the time, as the app's own slips print it. */
    private fun head(order: JsonObject, title: String) = listOf(
        big(title),
        small("单号：${(order.str("saasOrderNo") ?: order.str("orderNo")).orEmpty()}  桌台：${order.str("tableName").orEmpty()}  人数：${order.int("person") ?: 0}"),
        small("时间：${SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())}"),
        small(RULE))

    private fun due(amount: BigDecimal) = small(if (amount.signum() < 0) "找零：${amount.negate().plain()}" else "待付：${amount.plain()}")

    private fun mark(food: JsonObject) = when (food.int("makeStatus")) {
        WAIT -> " [等叫]"
        URGENT -> " [加急]"
        else -> ""
    }

    private fun extras(food: JsonObject) = listOfNotNull(
        food.dec("foodSendNumber").takeIf { it.signum() > 0 }?.let { " (赠${it.plain()})" },
        food.dec("foodCancelNumber").takeIf { it.signum() > 0 }?.let { " (退${it.plain()})" }
    ).joinToString("")

    private fun small(text: String) = "<HLLFONT-1-1-0>$text"

    private fun BigDecimal.plain() = stripTrailingZeros().toPlainString()

    companion object {
        private const val RULE = "--------------------------------"
        private const val CUT = "<HLLFONT-PAPERCUT>"

        /** The print text of [lines], ended by the paper cut. */
        internal fun lines(lines: List<String>) = (lines + CUT).joinToString("\n")

        /** A line in large type (titles). */
        internal fun big(text: String) = "<HLLFONT-2-2-1>$text"

        /* makeStatus values (the app's FoodMakeStatus) */
        const val WAIT = 0
        const val IMMEDIATE = 1
        const val URGENT = 2
    }
}
