// Stand-in for the shop backend's table endpoints (saas/order/tableOperation and the table locks
// saas/order/new/querytablelocked, tablelocked, cancelTableLocked): the demo shop's tables (state
// "tables"), their orders (OrderStore) and their locks.
package com.pelvatix.mendianbao.v3.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.pelvatix.mendianbao.v3.stubserver.OrderApi.Companion.CODE_TABLE_TAKEN
import com.pelvatix.mendianbao.v3.stubserver.OrderStore.Companion.SUBMITTED
import com.pelvatix.mendianbao.v3.stubserver.OrderStore.Companion.TABLE_FREE
import com.pelvatix.mendianbao.v3.stubserver.OrderStore.Companion.TABLE_TAKEN
import com.pelvatix.mendianbao.v3.stubserver.ShopServer.Companion.CODE_BAD_ORDER_STATUS
import com.pelvatix.mendianbao.v3.stubserver.ShopServer.Companion.CODE_BAD_PARAMS
import com.pelvatix.mendianbao.v3.stubserver.ShopServer.Companion.CODE_NO_ORDER
import okhttp3.mockwebserver.MockResponse

/**
 * A table's lock (lockedBy) reads "<deviceKey>@@<employee name>", as TableStatusModel splits it:
 * another device takes it over only by naming the lock it saw (preLockedBy).
 */
internal class TableApi(private val server: ShopServer, private val orderApi: OrderApi) {

    private val store get() = server.orders

    private val tickets = Tickets(server)

    fun answer(path: String, form: Map<String, String>, session: ShopServer.Session): MockResponse? = when (path) {
        "saas/order/tableOperation" -> table(form["fromTableName"]) { operate(it, form, session) }
        "saas/order/new/querytablelocked" -> table(form["tableName"]) { server.ok(JsonPrimitive(it.str("lockedBy").orEmpty())) }
        "saas/order/new/tablelocked" -> table(form["tableName"]) { table ->
            val lock = table.str("lockedBy").orEmpty()
            if (lock.isNotEmpty() && lock.substringBefore("@@") != session.deviceKey && lock != form["preLockedBy"]) {
                return@table server.fail(CODE_TABLE_LOCKED, "桌台正被${lock.substringAfter("@@")}使用")
            }
            table.addProperty("lockedBy", "${session.deviceKey}@@${orderApi.empName(session)}")
            server.ok(null)
        }
        "saas/order/new/cancelTableLocked" -> table(form["tableName"]) { table ->
            if (table.str("lockedBy").orEmpty().substringBefore("@@") == session.deviceKey) table.addProperty("lockedBy", "")
            server.ok(null)
        }
        else -> null
    }

    /**
     * saas/order/tableOperation on the table fromTableName: KT opens it with a new order, HT moves
     * its order to the free table toTableName, BT merges its order into toTableName's, LT links the
     * tables of toTableName (comma separated) with it under its name (unionTableGroupName), each taken
     * one keeping its own order and a free one taking its order, CD cancels its order (nothing sent
     * to the kitchen left, nothing paid) and clears it, CFXT splits off a sub-table, SCCFXT puts a
     * sub-table (and its order) back into its table. Answers the tables concerned (records) and
     * the slips for the kitchen (printLst).
     */
    private fun operate(from: JsonObject, form: Map<String, String>, session: ShopServer.Session): MockResponse {
        val order = store.find(form["fromSaasOrderKey"] ?: from.str("saasOrderKey"))
        val targets = form["toTableName"].orEmpty().split(",").filter { it.isNotEmpty() }
            .map { store.table(it) ?: return server.fail(CODE_NO_TABLE, "桌台不存在：$it") }
        val action = form["actionType"]
        if (action in setOf("HT", "BT", "LT", "CD") && order == null) return server.fail(CODE_NO_ORDER, "桌台 ${from.str("tableName")} 未开台")
        if (action in setOf("HT", "BT") && targets.size != 1) return server.fail(CODE_BAD_PARAMS, "请选择一个目标桌台")
        if (action == "HT" && targets.any { it.int("tableStatus") == TABLE_TAKEN }) return server.fail(CODE_TABLE_TAKEN, "目标桌台已有订单")
        return when (action) {
            "KT" -> {
                if (from.int("tableStatus") == TABLE_TAKEN) return server.fail(CODE_TABLE_TAKEN, "桌台已开台")
                val opened = store.create(orderApi.empName(session), session.deviceKey, server.device(session.deviceKey)?.str("deviceName"))
                for (field in listOf("channelKey", "channelName", "saasOrderRemark", "userName", "userMobile", "userAddress")) opened.addProperty(field, form[field].orEmpty())
                for (field in listOf("person", "userSex", "orderSubType")) opened.addProperty(field, form[field]?.toIntOrNull() ?: 0)
                opened.addProperty("tableName", from.str("tableName"))
                store.save(opened)
                done(session, "开台", listOf(from))
            }
            "HT" -> orderApi.changeOrder(order!!.str("saasOrderKey"), false) {
                val to = targets.single()
                moveOrder(order, to)
                done(session, "换台", listOf(from, to), tickets.kitchen(order, sent(order), "换台 ${from.str("tableName")} → ${to.str("tableName")}"))
            }
            "BT" -> {
                val to = targets.single()
                val into = store.find(to.str("saasOrderKey")) ?: return server.fail(CODE_NO_ORDER, "目标桌台未开台")
                if (into === order) return server.fail(CODE_BAD_PARAMS, "不能并入同一订单")
                mergeOrder(order!!, into) ?: done(session, "并台", listOf(from, to),
                    tickets.kitchen(into, sent(into), "并台 ${from.str("tableName")} → ${to.str("tableName")}"))
            }
            "LT" -> {
                for (table in targets + from) {
                    table.addProperty("unionTableGroupName", from.str("tableName"))
                    table.addProperty("tableStatus", TABLE_TAKEN)
                    table.addProperty("saasOrderKey", table.str("saasOrderKey").orEmpty().ifEmpty { order!!.str("saasOrderKey") })
                }
                done(session, "联台", listOf(from) + targets)
            }
            "CD" -> {
                if (order!!.dec("paidAmount").signum() != 0) return server.fail(CODE_BAD_ORDER_STATUS, "订单已付款，不能取消开台")
                if (sent(order).isNotEmpty()) return server.fail(CODE_BAD_ORDER_STATUS, "已下单的菜品请先退菜")
                store.remove(order)
                done(session, "取消开台", listOf(from))
            }
            "CFXT" -> {
                if ((from.int("childTableIndex") ?: 0) > 0) return server.fail(CODE_BAD_PARAMS, "子桌台不能再拆分")
                val tables = server.array("tables")
                val index = store.tables().filter { it.str("tableCode") == from.str("tableCode") }.maxOf { it.int("childTableIndex") ?: 0 } + 1
                val child = from.deepCopy().apply {
                    addProperty("itemID", "${from.str("itemID")}-$index")
                    addProperty("tableName", "${from.str("tableName")}-$index")
                    addProperty("childTableIndex", index)
                    addProperty("isTemporary", 1)
                    addProperty("unionTableGroupName", "")
                    addProperty("tableStatus", TABLE_FREE)
                    for (field in listOf("saasOrderKey", "lockedBy", "orderTotalAmount", "orderCreateTime")) addProperty(field, "")
                    addProperty("currPerson", 0)
                }
                tables.add(child)
                done(session, "拆分桌台", listOf(child))
            }
            "SCCFXT" -> {
                if ((from.int("childTableIndex") ?: 0) == 0) return server.fail(CODE_BAD_PARAMS, "不是拆分出的桌台")
                val parent = store.tables().first { it.str("tableCode") == from.str("tableCode") && (it.int("childTableIndex") ?: 0) == 0 }
                val into = store.find(parent.str("saasOrderKey"))
                if (order != null && into == null) moveOrder(order, parent)
                if (order != null && into != null) mergeOrder(order, into)?.let { return it }
                server.array("tables").remove(from)
                done(session, "合并桌台", listOf(parent))
            }
            else -> server.fail(CODE_BAD_PARAMS, "不支持的桌台操作：$action")
        }
    }

    /** Moves [order] (and its lock) to the free table [to]. */
    private fun moveOrder(order: JsonObject, to: JsonObject) {
        val lock = store.table(order.str("tableName"))?.str("lockedBy")
        store.freeTable(order)
        order.addProperty("tableName", to.str("tableName"))
        store.foods(order).forEach { it.addProperty("tableName", to.str("tableName")) }
        to.addProperty("lockedBy", lock.orEmpty())
        store.save(order)
    }

    /** Merges [order]'s foods and guests into [into]; [order] goes. Null when done, else the refusal. */
    private fun mergeOrder(order: JsonObject, into: JsonObject): MockResponse? {
        if (order.dec("paidAmount").signum() != 0) return server.fail(CODE_BAD_ORDER_STATUS, "订单已付款，不能并台")
        for (food in store.foods(order)) {
            for (field in listOf("saasOrderKey", "saasOrderNo", "tableName")) food.add(field, into.get(field))
            into.getAsJsonArray("foodLst").add(food)
        }
        into.addProperty("person", (into.int("person") ?: 0) + (order.int("person") ?: 0))
        store.remove(order)
        store.save(into)
        return null
    }

    private fun sent(order: JsonObject) = store.foods(order).filter {
        it.int("orderStatus") == SUBMITTED && (it.dec("foodNumber") - it.dec("foodCancelNumber")).signum() > 0
    }

    private fun done(session: ShopServer.Session, action: String, tables: List<JsonObject>, printLst: JsonArray = JsonArray()): MockResponse {
        orderApi.log(session, action, tables.joinToString("、") { it.str("tableName").orEmpty() }, tables.first().str("saasOrderKey"))
        return server.ok(JsonObject().apply {
            add("records", JsonArray().apply { tables.forEach { add(it) } })
            add("printLst", printLst)
        })
    }

    private fun table(name: String?, answer: (JsonObject) -> MockResponse): MockResponse =
        store.table(name)?.let(answer) ?: server.fail(CODE_NO_TABLE, "桌台不存在：${name.orEmpty()}")

    companion object {
        const val CODE_TABLE_LOCKED = "0102030002"
        const val CODE_NO_TABLE = "0102030003"
    }
}
