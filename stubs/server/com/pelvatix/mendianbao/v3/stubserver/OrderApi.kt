// Stand-in for the shop backend's POS order endpoints (saas/order/submitOrder, foodOperation,
// updateOrderHead, setOrderType, getOrderByOrderKey, getOrderWithDirection, getLocalOrderLst,
// deleteOrder, batchCancelOrder, discount, printer/content, print/format and the operation log),
// answered from and changing the demo shop's orders (OrderStore).
package com.pelvatix.mendianbao.v3.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelvatix.mendianbao.v3.stubserver.OrderStore.Companion.COMPLETED
import com.pelvatix.mendianbao.v3.stubserver.OrderStore.Companion.DISPOSED
import com.pelvatix.mendianbao.v3.stubserver.OrderStore.Companion.OPEN
import com.pelvatix.mendianbao.v3.stubserver.OrderStore.Companion.SAVED
import com.pelvatix.mendianbao.v3.stubserver.OrderStore.Companion.SUBMITTED
import com.pelvatix.mendianbao.v3.stubserver.OrderStore.Companion.now
import com.pelvatix.mendianbao.v3.stubserver.ShopServer.Companion.CODE_BAD_ORDER_STATUS
import com.pelvatix.mendianbao.v3.stubserver.ShopServer.Companion.CODE_BAD_PARAMS
import com.pelvatix.mendianbao.v3.stubserver.ShopServer.Companion.CODE_NO_ORDER
import com.pelvatix.mendianbao.v3.stubserver.ShopServer.Companion.CODE_WEAK_RIGHT
import com.pelvatix.mendianbao.v3.stubserver.ShopServer.Companion.parseJson
import okhttp3.mockwebserver.MockResponse
import java.math.BigDecimal
import java.math.RoundingMode

internal class OrderApi(private val server: ShopServer) {

    private val store get() = server.orders

    private val tickets = Tickets(server)

    /** The answer to [path], or null when it is not an order endpoint. */
    fun answer(path: String, form: Map<String, String>, session: ShopServer.Session): MockResponse? = when (path) {
        "saas/order/submitOrder" -> submitOrder(form, session)
        "saas/order/foodOperation" -> foodOperation(form, session)
        "saas/order/updateOrderHead" -> updateHead(form)
        "saas/order/setOrderType" -> setOrderType(form)
        "saas/order/getOrderByOrderKey" -> orderByKey(form)
        "saas/order/getOrderWithDirection" -> server.ok(server.records(ordersWithDirection(form), null))
        "saas/order/getLocalOrderLst" -> server.ok(localOrders(form))
        "saas/order/deleteOrder" -> deleteOrder(form, session)
        "saas/order/batchCancelOrder" -> batchCancel(form, session)
        "saas/order/discount" -> discount(form, session)
        "saas/order/printer/content" -> printerContent(form)
        "saas/print/format" -> server.ok(null).also { server.state.addProperty("printFormatTime", now()) }
        "saas/order/operation/log" -> server.ok(operationLog(form))
        "saas/log/operation" -> server.ok(JsonObject()).also { log(session, form["title"], form["logRemark"], form["saasOrderKey"]) }
        else -> null
    }

    /* submitOrder */

    /**
     * saas/order/submitOrder: ZF voids the order of orderJson's saasOrderKey; BC (save), LD (send to
     * the kitchen) and BD (append) take orderJson as the order's head and its unsent foods (a
     * new order when the key is empty): saved foods left out are dropped, LD and BD send every
     * saved food to the kitchen and answer its kitchen tickets in printLst; JZ sends them as LD does,
     * then checks the order out (PayApi.checkout).
     */
    private fun submitOrder(form: Map<String, String>, session: ShopServer.Session): MockResponse {
        val json = parseJson(form["orderJson"].orEmpty())
        val fjz = form["FJZFlag"] == FJZ
        return when (val action = form["actionType"]) {
            // A checked-out bill can be voided too.
            "ZF" -> changeOrder(json.str("saasOrderKey"), true) { order ->
                dispose(order, json.str("saasOrderRemark"))
                log(session, "作废", json.str("saasOrderRemark"), order.str("saasOrderKey"))
                server.ok(order)
            }
            "BC", "LD", "BD", "JZ" -> {
                val key = json.str("saasOrderKey")
                if (key.isNullOrEmpty()) {
                    val order = store.create(empName(session), session.deviceKey, server.device(session.deviceKey)?.str("deviceName"))
                    saveFoods(order, json, action, session)
                } else changeOrder(key, fjz) { saveFoods(it, json, action, session) }
            }
            else -> server.fail(CODE_BAD_PARAMS, "不支持的操作类型：$action")
        }
    }

    private fun saveFoods(order: JsonObject, json: JsonObject, action: String, session: ShopServer.Session): MockResponse {
        val sent = json.getAsJsonArray("foodLst")?.map { it.asJsonObject }.orEmpty()
        sent.firstOrNull { menuFood(it.str("foodKey")) == null && it.int("isTempFood") != 1 && !it.str("foodKey").orEmpty().startsWith(RECIPE) }
            ?.let { return server.fail(CODE_NO_FOOD, "菜品不存在：${it.str("foodName")}") }
        val tableName = json.str("tableName").orEmpty()
        if (tableName != order.str("tableName")) moveToTable(order, tableName)?.let { return it }
        for (field in HEAD_TEXT) json.str(field)?.let { order.addProperty(field, it) }
        for (field in HEAD_NUMBERS) json.int(field)?.let { order.addProperty(field, it) }
        val foodLst = order.getAsJsonArray("foodLst")
        store.foods(order).filter { it.int("orderStatus") == SAVED && sent.none { s -> s.str("itemKey") == it.str("itemKey") } }
            .forEach { foodLst.remove(it) }
        for (item in sent) {
            val food = store.food(order, item.str("itemKey")) ?: JsonObject().also {
                foodLst.add(it)
                it.addProperty("createTime", now())
                it.addProperty("foodCancelNumber", "0")
            }
            if (food.int("orderStatus") == SUBMITTED || food.int("orderStatus") == COMPLETED) continue
            item.entrySet().filter { it.key != "batchingFoodTagName" }.forEach { (field, value) -> food.add(field, value) }
            menuFood(item.str("foodKey"))?.let { menu -> MENU_FIELDS.forEach { menu.get(it)?.let { value -> food.add(it, value) } } }
            FOOD_NUMBERS.forEach { field -> food.str(field)?.toIntOrNull()?.let { food.addProperty(field, it) } }
            food.addProperty("saasOrderKey", order.str("saasOrderKey"))
            food.addProperty("saasOrderNo", order.str("saasOrderNo"))
            food.addProperty("tableName", order.str("tableName"))
            food.addProperty("orderTime", now())
            food.addProperty("orderBy", empName(session))
            food.addProperty("orderStatus", SAVED)
        }
        val sending = if (action == "BC") emptyList() else store.foods(order).filter { it.int("orderStatus") == SAVED }
        sending.forEach { it.addProperty("orderStatus", SUBMITTED) }
        if (action != "BC" && order.int("orderStatus") != COMPLETED) order.addProperty("orderStatus", SUBMITTED)
        store.save(order)
        if (sending.isNotEmpty()) log(session, "下单", sending.joinToString("、") { it.str("foodName").orEmpty() }, order.str("saasOrderKey"))
        if (action == "JZ") return server.pays.checkout(order, json, tickets.kitchen(order, sending, "厨房单"), session)
        return server.ok(answer(order, tickets.kitchen(order, sending, "厨房单")))
    }

    /** Puts [order] at the table named [tableName] (none when empty); null when done, else the refusal. */
    private fun moveToTable(order: JsonObject, tableName: String): MockResponse? {
        val table = store.table(tableName)
        if (table != null && table.int("tableStatus") == OrderStore.TABLE_TAKEN && table.str("saasOrderKey") != order.str("saasOrderKey")) {
            return server.fail(CODE_TABLE_TAKEN, "桌台 $tableName 已有订单")
        }
        store.freeTable(order)
        order.addProperty("tableName", tableName)
        order.addProperty("areaName", table?.str("areaName").orEmpty())
        return null
    }

    /** Voids [order] with its foods and pays; its table is freed on saving. */
    private fun dispose(order: JsonObject, reason: String?) {
        order.addProperty("orderStatus", DISPOSED)
        order.addProperty("orderAbandonReason", reason.orEmpty())
        (store.foods(order) + store.pays(order)).forEach { it.addProperty("orderStatus", DISPOSED) }
        store.save(order)
    }

    /* foodOperation */

    /**
     * saas/order/foodOperation: one operation (actionType) on the foods of foodLst, found by
     * itemKey; every food is checked before any is changed. ZC frees part of the charged quantity,
     * CXZC takes the free back, TC returns part of a sent food (not one the menu marks not
     * returnable), QRSL sets the quantity, GJ the price, CJC urges a food (a held one is called up),
     * BDZZD prints the kitchen tickets again. TC, CJC and BDZZD answer kitchen tickets in printLst.
     */
    private fun foodOperation(form: Map<String, String>, session: ShopServer.Session): MockResponse =
        changeOrder(form["saasOrderKey"], form["FJZFlag"] == FJZ) { order ->
            val action = form["actionType"].orEmpty()
            val items = parseJson(form["foodLst"].orEmpty()).getAsJsonArray("foodLst")?.map { it.asJsonObject }.orEmpty()
            val foods = items.map { item ->
                store.food(order, item.str("itemKey")) ?: return@changeOrder server.fail(CODE_NO_FOOD, "订单中没有菜品：${item.str("foodName")}")
            }
            if (items.isEmpty() || action !in FOOD_ACTIONS) return@changeOrder server.fail(CODE_BAD_PARAMS, "不支持的菜品操作：$action")
            items.zip(foods).forEach { (item, food) ->
                refusal(action, item, food)?.let { return@changeOrder server.fail(CODE_FOOD_REFUSED, "${food.str("foodName")}：$it") }
            }
            val who = empName(session)
            val printLst = when (action) {
                "TC" -> tickets.kitchen(order, foods, "退菜单") { food -> items[foods.indexOf(food)].dec("foodNumber") }
                "CJC" -> tickets.kitchen(order, foods.filter { it.int("orderStatus") != SAVED }, "催菜单")
                "BDZZD" -> tickets.kitchen(order, foods, "补打厨房单")
                else -> null
            }
            items.zip(foods).forEach { (item, food) -> operate(action, item, food, who) }
            store.save(order)
            log(session, action, foods.joinToString("、") { it.str("foodName").orEmpty() }, order.str("saasOrderKey"))
            server.ok(answer(order, printLst))
        }

    /** Why [action] can't be done on [food] as [item] asks, or null when it can. */
    private fun refusal(action: String, item: JsonObject, food: JsonObject): String? {
        val quantity = item.dec("foodNumber")
        val charged = charged(food)
        return when {
            action in setOf("ZC", "TC") && (quantity.signum() <= 0 || quantity > charged) -> "数量超出可操作数量 ${charged.stripTrailingZeros().toPlainString()}"
            action == "CXZC" && food.dec("foodSendNumber").signum() == 0 -> "没有赠送"
            action == "TC" && food.int("orderStatus") == SAVED -> "尚未下单，不能退菜"
            action == "TC" && menuFood(food.str("foodKey"))?.int("isCanRefund") == 0 -> "该菜品不可退"
            action == "QRSL" && quantity <= food.dec("foodCancelNumber") + food.dec("foodSendNumber") -> "数量不能少于已退和已赠数量"
            action == "GJ" && item.dec("modifyFoodPrice").signum() < 0 -> "价格不能为负"
            else -> null
        }
    }

    private fun operate(action: String, item: JsonObject, food: JsonObject, who: String?) {
        val time = now()
        when (action) {
            "ZC" -> {
                food.setDec("foodSendNumber", food.dec("foodSendNumber") + item.dec("foodNumber"))
                food.addProperty("sendReason", item.str("remark"))
                food.addProperty("sendBy", who)
                food.addProperty("sendTime", time)
            }
            "CXZC" -> {
                food.addProperty("foodSendNumber", "0")
                food.addProperty("sendReason", "")
            }
            "TC" -> {
                food.setDec("foodCancelNumber", food.dec("foodCancelNumber") + item.dec("foodNumber"))
                food.addProperty("foodLastCancelNumber", item.str("foodNumber"))
                food.addProperty("cancelReason", item.str("remark"))
                food.addProperty("cancelBy", who)
                food.addProperty("cancelTime", time)
            }
            "QRSL" -> {
                food.addProperty("foodNumber", item.str("foodNumber"))
                if (food.int("isNeedConfirmFoodNumber") == NEED_CONFIRM) food.addProperty("isNeedConfirmFoodNumber", ALLOW_CONFIRM)
            }
            "GJ" -> {
                food.addProperty("foodPayPrice", item.str("modifyFoodPrice"))
                food.addProperty("modifyReason", item.str("remark"))
                food.addProperty("modifyBy", who)
                food.addProperty("modifyTime", time)
            }
            "CJC" -> {
                food.addProperty("makeStatus", if (food.int("makeStatus") == Tickets.WAIT) Tickets.IMMEDIATE else Tickets.URGENT)
                food.addProperty("makeCallCount", ((food.int("makeCallCount") ?: 0) + 1).toString())
            }
        }
    }

    /* Order head, type, reading and deleting */

    /** saas/order/updateOrderHead: the head fields sent (and always the member card); the table must be free. */
    private fun updateHead(form: Map<String, String>): MockResponse = changeOrder(form["saasOrderKey"], true) { order ->
        form["tableName"]?.takeIf { it != order.str("tableName") }?.let { table -> moveToTable(order, table)?.let { return@changeOrder it } }
        for (field in HEAD_TEXT) form[field]?.let { order.addProperty(field, it) }
        for (field in HEAD_NUMBERS) form[field]?.toIntOrNull()?.let { order.addProperty(field, it) }
        order.addProperty("cardNo", form["cardNO"].orEmpty())
        order.addProperty("cardKey", form["cardID"].orEmpty())
        store.save(order)
        server.ok(order)
    }

    /** /saas/order/setOrderType: type test marks the orders of saasOrderKeyLst (a JSON array) as test orders, cancelTest unmarks them. */
    private fun setOrderType(form: Map<String, String>): MockResponse {
        val mark = when (form["type"]) {
            "test" -> 1
            "cancelTest" -> 0
            else -> return server.fail(CODE_BAD_PARAMS, "未知标记类型")
        }
        val keys = parseJsonArray(form["saasOrderKeyLst"].orEmpty()).map { it.asString }
        val orders = keys.map { store.find(it) ?: return server.fail(CODE_NO_ORDER, "订单不存在：$it") }
        if (orders.isEmpty()) return server.fail(CODE_BAD_PARAMS, "未选择订单")
        orders.forEach { it.addProperty("isTestOrder", mark) }
        return server.ok(null)
    }

    /**
     * saas/order/getOrderByOrderKey: the order; with isReturnPrintContent its bill (checkout bill
     * for returnPrintContentType JZQD, else consumption list), with isReturnKitchenPrint the kitchen
     * tickets of its sent foods.
     */
    private fun orderByKey(form: Map<String, String>): MockResponse {
        val order = store.find(form["saasOrderKey"]) ?: return server.fail(CODE_NO_ORDER, "订单不存在")
        val kitchen = if (form["isReturnKitchenPrint"] != "1") null
            else tickets.kitchen(order, store.foods(order).filter { it.int("orderStatus") != SAVED }, "补打厨房单")
        val bill = if (form["isReturnPrintContent"] != "1") null
            else tickets.bill(order, if (form["returnPrintContentType"] == "JZQD") "结账单" else "消费清单")
        return server.ok(answer(order, kitchen, bill))
    }

    /** saas/order/getOrderWithDirection: the newest pageCount orders of the sub type and status of reportDate. */
    private fun ordersWithDirection(form: Map<String, String>) = JsonArray().apply {
        store.all.filter {
            it.int("orderStatus") == form["orderStatus"]?.toIntOrNull() && subTypeMatches(it, form["orderSubType"]) &&
                it.str("reportDate") == form["reportDate"]
        }.sortedByDescending { it.str("checkoutTime") ?: it.str("createTime") }
            .take(form["pageCount"]?.toIntOrNull() ?: 10).forEach { add(it) }
    }

    /**
     * saas/order/getLocalOrderLst: orders of a status (saved and submitted ones created up to
     * reportDate, the others of that day), sub type and takeFood when sent, a keyword in the key or
     * number or equal to channel, table or mobile; newest first, one page.
     */
    private fun localOrders(form: Map<String, String>): JsonObject {
        val day = form["reportDate"].orEmpty()
        val keyword = form["keyword"].orEmpty()
        val orders = store.all.reversed().filter { order ->
            val status = order.int("orderStatus")
            status == form["orderStatus"]?.toIntOrNull() &&
                (if (status in OPEN) order.str("createTime").orEmpty().take(8) <= day
                else (order.str("checkoutTime") ?: order.str("actionTime")).orEmpty().take(8) == day) &&
                subTypeMatches(order, form["orderSubType"]) &&
                (form["takeFood"] == null || (order.int("takeFood") ?: 0) == form["takeFood"]?.toIntOrNull()) &&
                (keyword.isEmpty() || listOf("saasOrderKey", "saasOrderNo").any { order.str(it).orEmpty().contains(keyword) } ||
                    listOf("channelName", "tableName", "userMobile").any { order.str(it) == keyword })
        }.sortedByDescending { it.str("createTime") }
        val pageSize = form["pageSize"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val pageNo = form["pageNo"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        return JsonObject().apply {
            add("records", JsonArray().apply { orders.drop((pageNo - 1) * pageSize).take(pageSize).forEach { add(it.deepCopy()) } })
            addProperty("recordCount", orders.size)
            addProperty("orderCount", orders.size)
        }
    }

    private fun subTypeMatches(order: JsonObject, subType: String?) =
        subType == null || subType == "-1" || (order.int("orderSubType") ?: 0) == subType.toIntOrNull()

    /** saas/order/deleteOrder: only an order neither checked out, voided nor paid. */
    private fun deleteOrder(form: Map<String, String>, session: ShopServer.Session): MockResponse {
        val order = store.find(form["saasOrderKey"]) ?: return server.fail(CODE_NO_ORDER, "订单不存在")
        if (order.int("orderStatus") !in OPEN || order.dec("paidAmount").signum() != 0) {
            return server.fail(CODE_BAD_ORDER_STATUS, "已结账、已作废或已付款的订单不能删除")
        }
        store.remove(order)
        log(session, "删除订单", order.str("saasOrderNo"), order.str("saasOrderKey"))
        return server.ok(JsonObject())
    }

    /**
     * /saas/order/batchCancelOrder: voids the unpaid open orders, those of orderKeys (cancelType
     * 1), all (2) or this device's (3); answers the keys voided.
     */
    private fun batchCancel(form: Map<String, String>, session: ShopServer.Session): MockResponse {
        val unpaid = store.all.filter { it.int("orderStatus") in OPEN && it.dec("paidAmount").signum() == 0 }
        val orders = when (form["cancelType"]) {
            "1" -> {
                val keys = form["orderKeys"]?.let { keys -> parseJsonArray(keys).map { it.asString } }.orEmpty()
                keys.map { store.find(it) ?: return server.fail(CODE_NO_ORDER, "订单不存在：$it") }.filter { it in unpaid }
            }
            "2" -> unpaid
            "3" -> unpaid.filter { it.str("deviceKey") == session.deviceKey }
            else -> return server.fail(CODE_BAD_PARAMS, "未知作废方式")
        }
        orders.forEach {
            dispose(it, "批量作废")
            log(session, "作废", "批量作废", it.str("saasOrderKey"))
        }
        return server.ok(JsonArray().apply { orders.forEach { add(it.str("saasOrderKey")) } })
    }

    /* Discount */

    /**
     * saas/order/discount: QUERY answers the discount of each food of foodLst (DiscountRecord:
     * price is the line's undiscounted amount); SET prices a discountable food at its undiscounted
     * price × discountRate / 10, not below the employee's lowest rate; DEL takes the discount off.
     */
    private fun discount(form: Map<String, String>, session: ShopServer.Session): MockResponse =
        changeOrder(form["orderKey"], form["FJZFlag"] == FJZ) { order ->
            val items = parseJsonArray(form["foodLst"].orEmpty()).map { it.asJsonObject }
            val foods = items.map { store.food(order, it.str("itemKey")) ?: return@changeOrder server.fail(CODE_NO_FOOD, "订单中没有该菜品") }
            when (form["actionType"]) {
                "QUERY" -> server.ok(JsonArray().apply { foods.forEach { add(discountRecord(it)) } })
                "SET" -> {
                    val lowest = server.employee("empKey", session.empKey)?.dec("maxDiscountRate") ?: BigDecimal.ONE
                    for ((item, food) in items.zip(foods)) {
                        val rate = item.dec("discountRate").divide(BigDecimal.TEN)
                        if (food.int("isDiscount") != 1) return@changeOrder server.fail(CODE_FOOD_REFUSED, "${food.str("foodName")}不参与打折")
                        if (rate.signum() <= 0 || rate > BigDecimal.ONE) return@changeOrder server.fail(CODE_BAD_PARAMS, "折扣率无效")
                        if (rate < lowest) return@changeOrder server.fail(CODE_WEAK_RIGHT, "折扣不能低于 ${lowest.multiply(BigDecimal.TEN).stripTrailingZeros().toPlainString()} 折")
                    }
                    for ((item, food) in items.zip(foods)) {
                        val rate = item.dec("discountRate").divide(BigDecimal.TEN)
                        food.setDec("foodPayPrice", undiscounted(food) * rate)
                        food.addProperty("foodDiscountRate", rate.stripTrailingZeros().toPlainString())
                        food.addProperty("modifyReason", item.str("discountReason"))
                    }
                    store.save(order)
                    server.ok(order)
                }
                "DEL" -> {
                    foods.forEach { food ->
                        food.setDec("foodPayPrice", undiscounted(food))
                        food.addProperty("foodDiscountRate", "1")
                        food.addProperty("modifyReason", "")
                    }
                    store.save(order)
                    server.ok(order)
                }
                else -> server.fail(CODE_BAD_PARAMS, "未知折扣操作")
            }
        }

    private fun discountRecord(food: JsonObject) = JsonObject().apply {
        val rate = food.discountRate()
        addProperty("itemKey", food.str("itemKey"))
        addProperty("foodName", food.str("foodName"))
        setDec("originalPrice", undiscounted(food))
        setDec("price", undiscounted(food) * charged(food))
        addProperty("discountRate", rate.multiply(BigDecimal.TEN).stripTrailingZeros().toPlainString())
        setDec("discountAmount", (undiscounted(food) - food.dec("foodPayPrice")) * charged(food))
        addProperty("discountReason", if (rate.compareTo(BigDecimal.ONE) == 0) "" else food.str("modifyReason").orEmpty())
    }

    /** What is charged of a food: ordered less returned less free. */
    private fun charged(food: JsonObject) = food.dec("foodNumber") - food.dec("foodCancelNumber") - food.dec("foodSendNumber")

    private fun JsonObject.discountRate(): BigDecimal = dec("foodDiscountRate").takeIf { it.signum() > 0 } ?: BigDecimal.ONE

    private fun undiscounted(food: JsonObject): BigDecimal = food.dec("foodPayPrice").divide(food.discountRate(), 2, RoundingMode.HALF_UP)

    /* Print content and the operation log */

    /**
     * saas/order/printer/content: the consumption list (XFQD), pre-checkout (YJZD) or checkout bill
     * (JZQD) of the POS order of orderKey, else of the online order of that key.
     */
    private fun printerContent(form: Map<String, String>): MockResponse {
        val title = BILL_TITLES[form["type"]] ?: return server.fail(CODE_BAD_PARAMS, "未知单据类型")
        val bill = store.find(form["orderKey"])?.let { tickets.bill(it, title) }
            ?: server.onlineOrder(form)?.let { tickets.onlineBill(it, title) } ?: return server.fail(CODE_NO_ORDER, "订单不存在")
        return server.ok(JsonObject().apply {
            add("printContent", JsonArray().apply { add(bill) })
            add("separatePrints", JsonArray())
        })
    }

    /** Adds an entry (OperationLog) to state "operationLogs". */
    fun log(session: ShopServer.Session, action: String?, remark: String?, saasOrderKey: String?) {
        val time = now()
        server.array("operationLogs").add(JsonObject().apply {
            addProperty("itemID", server.array("operationLogs").size() + 1)
            addProperty("action", action)
            addProperty("logRemark", remark)
            addProperty("operationKey", saasOrderKey)
            addProperty("logSubject", "订单")
            addProperty("createBy", empName(session))
            addProperty("deviceKey", session.deviceKey)
            addProperty("deviceName", server.device(session.deviceKey)?.str("deviceName"))
            addProperty("actionTime", time)
            addProperty("createTime", time)
            addProperty("logDate", time.take(8))
        })
    }

    /** /saas/order/operation/log: the entries of searchDate (yyyyMMdd, or any form of it with separators), newest first, one page. */
    private fun operationLog(form: Map<String, String>): JsonObject {
        val day = form["searchDate"].orEmpty().filter(Char::isDigit)
        val logs = server.array("operationLogs").map { it.asJsonObject }.filter { day.isEmpty() || it.str("logDate") == day }.reversed()
        val pageSize = form["pageSize"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val pageNo = form["pageNo"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        return JsonObject().apply {
            addProperty("pageNo", pageNo)
            addProperty("pageSize", pageSize)
            addProperty("pages", (logs.size + pageSize - 1) / pageSize)
            addProperty("total", logs.size)
            add("recordList", JsonArray().apply { logs.drop((pageNo - 1) * pageSize).take(pageSize).forEach { add(it) } })
        }
    }

    /* Helpers */

    /**
     * Runs [change] on the order of [key] when it can still be changed: not voided, and not
     * checked out unless [fjz] (a checked-out bill being modified).
     */
    fun changeOrder(key: String?, fjz: Boolean, change: (JsonObject) -> MockResponse): MockResponse {
        val order = store.find(key) ?: return server.fail(CODE_NO_ORDER, "订单不存在")
        return when (order.int("orderStatus")) {
            DISPOSED -> server.fail(CODE_BAD_ORDER_STATUS, "订单已作废")
            COMPLETED -> if (fjz) change(order) else server.fail(CODE_BAD_ORDER_STATUS, "订单已结账")
            else -> change(order)
        }
    }

    /** The order as answered: a copy, with the print content of this call when there is some. */
    fun answer(order: JsonObject, printLst: JsonArray?, printContent: String? = null) = order.deepCopy().apply {
        printLst?.let { add("printLst", it) }
        printContent?.let { addProperty("printContent", it) }
    }

    fun menuFood(foodKey: String?): JsonObject? =
        server.array("foods").map { it.asJsonObject }.firstOrNull { it.str("foodKey") == foodKey }

    fun empName(session: ShopServer.Session) = server.employee("empKey", session.empKey)?.str("empName")

    private fun parseJsonArray(text: String): JsonArray =
        com.google.gson.JsonParser().parse(text.ifBlank { "[]" }).asJsonArray

    companion object {
        const val CODE_NO_FOOD = "0102020001"
        const val CODE_FOOD_REFUSED = "0102020002"
        const val CODE_TABLE_TAKEN = "0102030001"

        private const val FJZ = "FJZ"
        private const val RECIPE = "20-"
        private const val NEED_CONFIRM = 1
        private const val ALLOW_CONFIRM = 2
        private val FOOD_ACTIONS = setOf("ZC", "CXZC", "TC", "QRSL", "GJ", "CJC", "BDZZD")
        private val BILL_TITLES = mapOf("XFQD" to "消费清单", "YJZD" to "预结账单", "JZQD" to "结账单")

        /** Head fields of orderJson and updateOrderHead kept as sent, and those kept as numbers. */
        private val HEAD_TEXT = listOf("channelKey", "channelName", "allFoodRemark", "saasOrderRemark", "userName", "userMobile", "userAddress")
        private val HEAD_NUMBERS = listOf("person", "orderSubType", "userSex")

        /** What a food line takes from the menu, and the flags sent as text that the app reads as numbers. */
        private val MENU_FIELDS = listOf("foodCode", "foodCategoryKey", "foodCategoryName", "departmentKeyLst")
        private val FOOD_NUMBERS = listOf("isBatching", "isDiscount", "isSFDetail", "isSetFood", "isTempFood",
            "isNeedConfirmFoodNumber", "makeStatus")
    }
}
