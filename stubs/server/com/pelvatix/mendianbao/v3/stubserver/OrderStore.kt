// Stand-in for the shop backend's order store: the demo shop's POS orders, kept in ShopServer.state
// under "orders", each in the Gson form of the app's OrderRecord (foods as OrderFoodRecord, pays
// as OrderPayRecord). Every order endpoint finds, recomputes and saves orders through it.
package com.pelvatix.mendianbao.v3.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

/**
 * The orders of [state] ("orders") and the tables ("tables") they sit at. [save] recomputes an
 * order's amounts from its foods and pays, stores it and shows it on its table's status.
 */
class OrderStore(private val state: JsonObject) {

    private val orders: JsonArray get() = state.getAsJsonArray("orders") ?: JsonArray().also { state.add("orders", it) }

    /** Every order, in the order they were created. */
    val all: List<JsonObject> get() = orders.map { it.asJsonObject }

    init {
        // Demo orders come with their foods only: amounts and tables follow from them.
        all.forEach(::save)
    }

    fun find(saasOrderKey: String?): JsonObject? =
        all.firstOrNull { !saasOrderKey.isNullOrEmpty() && it.str("saasOrderKey") == saasOrderKey }

    fun foods(order: JsonObject): List<JsonObject> = order.list("foodLst")

    fun pays(order: JsonObject): List<JsonObject> = order.list("payLst")

    fun food(order: JsonObject, itemKey: String?): JsonObject? = foods(order).firstOrNull { it.str("itemKey") == itemKey }

    /** A new order of today with a fresh key and the next order number, not yet saved. */
    fun create(createBy: String?, deviceKey: String, deviceName: String?): JsonObject = JsonObject().apply {
        val now = now()
        addProperty("saasOrderKey", "so_" + UUID.randomUUID().toString().replace("-", ""))
        addProperty("saasOrderNo", (all.count { it.str("reportDate") == now.take(8) } + 1).toString().padStart(4, '0'))
        addProperty("orderStatus", SAVED)
        addProperty("createTime", now)
        addProperty("startTime", now)
        addProperty("reportDate", now.take(8))
        addProperty("createBy", createBy)
        addProperty("deviceKey", deviceKey)
        addProperty("deviceName", deviceName)
        addProperty("person", 1)
        add("foodLst", JsonArray())
        add("payLst", JsonArray())
    }

    /** Recomputes [order]'s amounts, stores it when new and brings its table's status up to date. */
    fun save(order: JsonObject) {
        recomputeAmounts(order)
        order.addProperty("actionTime", now())
        if (orders.none { it === order }) orders.add(order)
        val table = table(order.str("tableName")) ?: return
        if (order.int("orderStatus") in OPEN) {
            table.addProperty("tableStatus", TABLE_TAKEN)
            table.addProperty("saasOrderKey", order.str("saasOrderKey"))
            table.addProperty("currPerson", order.int("person") ?: 0)
            table.addProperty("orderTotalAmount", order.str("foodAmount"))
            table.addProperty("orderCreateTime", order.str("createTime"))
            order.addProperty("areaName", table.str("areaName"))
            order.addProperty("tableID", tables().indexOf(table) + 1)
        } else {
            freeTable(order)
        }
    }

    fun remove(order: JsonObject) {
        orders.remove(order)
        freeTable(order)
    }

    /** Frees the tables that show [order] (its own and those linked to it). */
    fun freeTable(order: JsonObject) {
        for (table in tables().filter { it.str("saasOrderKey") == order.str("saasOrderKey") }) {
            table.addProperty("tableStatus", TABLE_FREE)
            table.addProperty("saasOrderKey", "")
            table.addProperty("currPerson", 0)
            table.addProperty("orderTotalAmount", "")
            table.addProperty("orderCreateTime", "")
            table.addProperty("lockedBy", "")
            table.addProperty("unionTableGroupName", "")
        }
    }

    fun table(tableName: String?): JsonObject? =
        tables().firstOrNull { !tableName.isNullOrEmpty() && it.str("tableName") == tableName }

    fun tables(): List<JsonObject> = state.getAsJsonArray("tables").map { it.asJsonObject }

    /**
     * Each food's foodPayPriceReal is its price times the charged quantity (ordered less returned
     * less free) and foodPriceAmount its list price times what is still ordered; the order's
     * foodAmount sums the foods, paidAmount and promotionAmount the pays.
     */
    fun recomputeAmounts(order: JsonObject) {
        val foods = foods(order)
        for (food in foods) {
            val ordered = food.dec("foodNumber") - food.dec("foodCancelNumber")
            food.setDec("foodPayPriceReal", food.dec("foodPayPrice") * (ordered - food.dec("foodSendNumber")))
            food.setDec("foodPriceAmount", food.dec("foodProPrice") * ordered)
        }
        order.addProperty("foodCount", foods.size.toString())
        order.setDec("foodAmount", foods.sumOf { it.dec("foodPayPriceReal") })
        order.setDec("sendFoodAmount", foods.sumOf { it.dec("foodSendNumber") * it.dec("foodPayPrice") })
        order.setDec("paidAmount", pays(order).sumOf { it.dec("debitAmount") })
        order.setDec("promotionAmount", pays(order).filter { it.int("isPromotion") == 1 }.sumOf { it.dec("debitAmount") })
        order.addProperty("foodAlert", listOfNotNull(
            "ZC".takeIf { foods.any { it.dec("foodSendNumber").signum() > 0 } },
            "TC".takeIf { foods.any { it.dec("foodCancelNumber").signum() > 0 } },
            "LSC".takeIf { foods.any { it.int("isTempFood") == 1 } },
            "GJ".takeIf { foods.any { !it.str("modifyReason").isNullOrEmpty() } }
        ).joinToString(","))
    }

    private fun JsonObject.list(key: String): List<JsonObject> =
        (getAsJsonArray(key) ?: JsonArray().also { add(key, it) }).map { it.asJsonObject }

    companion object {
        /* orderStatus values (the app's OrderStatus) and table statuses (TableStatus) */
        const val SAVED = 10
        const val SUBMITTED = 20
        const val DISPOSED = 30
        const val COMPLETED = 40
        val OPEN = setOf(SAVED, SUBMITTED)
        const val TABLE_FREE = 0
        const val TABLE_TAKEN = 1

        fun now(): String = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
    }
}

/** A decimal field (text or number); missing or blank reads 0. */
internal fun JsonObject.dec(key: String): BigDecimal = str(key)?.toBigDecimalOrNull() ?: BigDecimal.ZERO

/** Writes an amount rounded to cents, as plain text without trailing zeros. */
internal fun JsonObject.setDec(key: String, value: BigDecimal) =
    addProperty(key, value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString())
