// Stand-in for the shop's backend (not available): the MenDianService endpoints and the ShopApi
// version check, answered from one demo shop kept in memory, loaded from stubs/server/demo-shop.json.
package com.pelvatix.mendianbao.v3.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A small HTTP server on 127.0.0.1 (a free port unless one is given) that plays the shop's backend.
 * Answers use the envelope of BaseResponse / BaseLstResponse ({code, msg, success, traceID, data},
 * code "000" with success true means done) and, for the version check, BaseShopApiResponse
 * ({resultcode, resultmsg, processTime, data}). Every answer is built from [state], which calls
 * change (bindings, passwords, stopped tastes); tests may read or change it directly.
 */
class ShopServer(dataFile: String = DATA_FILE) {

    /** The demo shop: the data file as read, changed by the calls since. */
    val state: JsonObject = JsonParser().parse(File(dataFile).readText(Charsets.UTF_8)).asJsonObject

    /** Files the server hands out (the update package) lie beside the data file. */
    private val fileDir = File(dataFile).absoluteFile.parentFile

    private val server = MockWebServer()

    /** accessToken from a login -> who logged in on which device (and the device's name). */
    private val sessions = HashMap<String, Session>()

    internal class Session(val empKey: String, val deviceKey: String, val deviceName: String)

    /** QR registrations asked for by devices (/shop/code), by code. */
    private val registrations = LinkedHashMap<String, Registration>()

    private class Registration(val deviceKey: String, val salt: String, val deviceName: String, var bound: JsonObject? = null)

    private var traceID: String? = null

    /** The member (CRM) endpoints, on the same state. */
    internal val members = MemberApi(state)

    /**
     * Told of each change of the shop's state that its devices are pushed: the push message type
     * (push/data/Consts.kt, e.g. HLL_SASS_MSG_SOLDOUT), its msgData and its msgSubEvent ("NONE", or
     * e.g. PLAY_NOISE_CANCEL_MESSAGE). [push] listens; an endpoint that changes such state calls [changed].
     */
    val changeListeners = CopyOnWriteArrayList<(type: String, data: JsonObject, subEvent: String) -> Unit>()

    fun changed(type: String, data: JsonObject, subEvent: String = "NONE") = changeListeners.forEach { it(type, data, subEvent) }

    /** The push stand-in (PushChannel.kt) on this server's port: it sends each change to the shop's devices. */
    val push = PushChannel().also { channel ->
        changeListeners += { type, data, subEvent -> channel.send(type, data, subEvent, shopId = shopID()) }
    }

    /** The POS orders (state "orders") and the endpoint groups built on them. */
    val orders = OrderStore(state)

    private val orderApi = OrderApi(this)

    private val promotionApi = PromotionApi(this, orderApi)

    private val tableApi = TableApi(this, orderApi)

    /** Checkout, pays, cards, coupons and invoices, on the same orders. */
    internal val pays = PayApi(this, orderApi)

    internal val cards = CardApi(this, orderApi)

    internal val coupons = CouponApi(this, orderApi)

    private val invoices = InvoiceApi(this, orderApi)

    private val tickets = Tickets(this)

    /** The base URL the app is pointed at, e.g. http://127.0.0.1:41234/ */
    val url: String get() = "http://127.0.0.1:${server.port}/"

    val port: Int get() = server.port

    fun start(port: Int = 0): ShopServer {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                synchronized(this@ShopServer) { answer(request) }
        })
        server.start(InetAddress.getByName("127.0.0.1"), port)
        OutsideServices.start()
        System.setProperty("mendianbao.push.url", "ws://127.0.0.1:${server.port}/handshake")
        return this
    }

    fun shutdown() = server.shutdown()

    private fun answer(request: RecordedRequest): MockResponse {
        val requestUrl = request.requestUrl
        val path = requestUrl.encodedPath().trimStart('/')
        traceID = requestUrl.queryParameter("traceID")
        val body = request.body.readUtf8()
        if (request.getHeader("Upgrade") == "websocket") return push.accept()
        if (path == "sskf/client/checkVersionUpdate") return checkVersion(parseJson(body))
        if (path.startsWith("download/")) return download(path.removePrefix("download/"))
        // Query parameters count as form fields too, so the QR link also works as a plain GET.
        val query = requestUrl.queryParameterNames().associateWith { requestUrl.queryParameter(it).orEmpty() }
        val form = query + parseForm(body)
        return when (path) {
            "shop/device/bind" -> bind(form)
            "shop/code" -> registerCode(form)
            "shop/register" -> register(form)
            "shop/bind/info" -> registerInfo(form)
            "saas/emp/Login" -> login(form, request.getHeader("device"))
            else -> {
                platformPage(path, form)?.let { return it }
                riderMapPage(path, form)?.let { return it }
                if (path.substringBefore("/") !in SESSION_ROOTS) return notFound(path)
                val session = sessions[requestUrl.queryParameter("accessToken")]
                    ?: return fail(CODE_INVALID_ACCESS_TOKEN, "登录已失效，请重新登录")
                if (path.startsWith("crm/")) return member(path, form, session)
                val tables = array("tables").deepCopy()
                saas(path, form, session).also { tablesChanged(tables) }
            }
        }
    }

    private fun saas(path: String, form: Map<String, String>, session: Session): MockResponse = when (path) {
        "saas/checkRight.ajax" -> checkRight(form)
        "saas/emp/ModifyPWD" -> modifyPwd(form, session)
        "saas/base/getBaseDataVersionLst" -> ok(records(array("baseDataVersions"), null))
        "saas/base/getShopInfo" -> ok(obj("shopInfo"))
        "saas/base/getShopParams" -> ok(obj("shopParams").deepCopy().apply {
            str("CheckoutBillPrnLogoPath")?.let { addProperty("CheckoutBillPrnLogoPath", OutsideServices.oss.url(OutsideServices.url, it)) }
        })
        "saas/base/getPaySubjectLst" -> ok(records(array("paySubjects"), 460))
        "saas/base/getPayTypeLst" -> ok(records(array("payTypes"), 486))
        "saas/base/getPrinterLst" -> ok(records(array("printers"), 487))
        "saas/base/getDepartmentLst" -> ok(records(array("departments"), 450))
        "saas/base/getChannelLst" -> ok(records(array("channels"), 470))
        "saas/base/getOrderNotesLst" -> ok(records(array("orderNotes"), 412))
        "saas/base/getOpenTimeLst" -> ok(records(array("openTimes"), 481))
        "saas/base/getKitchenPrintSet" -> ok(records(kitchenPrintSet(), 485))
        "saas/base/getFoodLst" -> ok(records(array("foods"), 410).apply { add("foodTagList", array("foodTags")) })
        "saas/base/getEBookLst" -> ok(JsonObject().apply { add("EBookLst", array("eBooks")) })
        "saas/base/getDeviceParams" -> ok(records(JsonArray().apply { add(deviceParams(session.deviceKey)) }, 483))
        "saas/base/getSoldOutFoodLst" -> ok(records(array("soldOutFoods"), null))
        "saas/base/setSoldOutFoodLst" -> setSoldOut(form)
        "saas/base/getSaleTimeFood" -> ok(array("saleTimes"))
        "saas/base/tasteAndMakingMethod" -> tasteAndMakingMethod(form)
        "saas/order/getTableStatusLst" -> ok(tableStatus(form))
        "saas/order/getTableArea" -> ok(records(tableAreas(), 430))
        "saas/shop/getLocalSetting" -> ok(obj("localSettings"))
        "saas/order/getCloudOrderLst" -> ok(cloudOrderList(form))
        "saas/order/getCloudOrderDetail" -> onlineOrder(form)?.let { ok(it) } ?: fail(CODE_NO_ORDER, "订单不存在")
        "saas/order/getUntreated" -> ok(records(untreated(form), null))
        "saas/order/accept" -> operate(form, setOf(NOT_ACCEPTED)) { it.addProperty("acceptTime", now()); ACCEPTED }
        "saas/order/reject" -> operate(form, setOf(NOT_ACCEPTED, ACCEPTED), "rejectOrderCause") { reject(it, form["rejectOrderCause"]) }
        "saas/order/submit" -> operate(form, setOf(NOT_ACCEPTED, ACCEPTED)) { submit(it, form["tableName"]) }
        "saas/order/refund" -> operate(form, REFUNDABLE) { refund(it, form["refundCause"]) }
        "saas/order/rejectRefund" -> rejectRefund(form)
        "saas/order/confirmTakeout" -> operate(form, setOf(SUBMITTED)) {
            if (it.int("orderSubtype") != SUBTYPE_TAKE_AWAY) return@operate null
            it.addProperty("takeoutDeliveryTime", now())
            it.addProperty("takeoutDeliveryRemark", form["takeoutRemark"].orEmpty())
            DELIVERING
        }
        // A delivering order has arrived; a pick-up order, submitted or cooked, is taken (the row's 确认取餐) and its pick-up slip handed out.
        "saas/order/takeoutConfirm" -> operate(form, setOf(DELIVERING, SUBMITTED, MAKE_FINISH)) {
            val delivering = it.int("orderTransformStatus") == DELIVERING
            if (!delivering && it.int("orderSubtype") != SUBTYPE_PICK_UP) return@operate null
            it.addProperty("takeoutConfirmTime", now())
            if (!delivering) it.addProperty("printText", tickets.onlineBill(it, "取餐单"))
            if (delivering) DELIVERED else FINISHED
        }
        "saas/order/cooked" -> operate(form, setOf(SUBMITTED)) { form["changeStatus"]?.toIntOrNull()?.takeIf { s -> s == MAKE_FINISH } }
        "saas/order/getOrder4CallScreen" -> ok(callScreenOrders())
        "saas/promotion/list" -> ok(JsonObject().apply {
            addProperty("orderCount", array("promotions").count { it.asJsonObject.int("isActive") == 1 })
        })
        else -> orderApi.answer(path, form, session) ?: pays.answer(path, form, session) ?: coupons.answer(path, form, session)
            ?: invoices.answer(path, form) ?: promotionApi.answer(path, form, session) ?: tableApi.answer(path, form, session)
            ?: shiftApi(path, form, session) ?: reportApi(path, form) ?: settingsApi(path, form, session)
            ?: platformApi(path, form) ?: deliveryApi(path, form) ?: uploadApi(path, form) ?: notFound(path)
    }

    /**
     * Pushes the tables a call changed from [before] (opened, freed, locked, split...; an order's
     * guests or amount at a table) as HLL_SAAS_MSG_TABLE_STATUS: each one's name and lock, as
     * TableStatusPush reads them. The devices' table maps then read the tables again.
     */
    private fun tablesChanged(before: JsonArray) {
        val after = array("tables")
        val names = (before + after).filter { it !in before || it !in after }.map { it.asJsonObject.str("tableName") }.distinct()
        if (names.isEmpty()) return
        changed("HLL_SAAS_MSG_TABLE_STATUS", JsonObject().apply {
            add("change", JsonArray().apply {
                for (name in names) add(JsonObject().apply {
                    addProperty("tableName", name)
                    addProperty("lockedBy", orders.table(name)?.str("lockedBy").orEmpty())
                })
            })
        })
    }

    private fun member(path: String, form: Map<String, String>, session: Session): MockResponse = try {
        members.answer(path, form, employee("empKey", session.empKey)?.str("empName").orEmpty())
            ?.let { pays.cardTransaction(path, form, it, session); ok(it) }
            ?: cards.answer(path, form, session) ?: coupons.answer(path, form, session) ?: notFound(path)
    } catch (refused: MemberApi.Refused) {
        fail(refused.code, refused.message.orEmpty())
    }

    /* Device binding */

    /** shop/device/bind: the shop ID and secret must be the demo shop's. */
    private fun bind(form: Map<String, String>): MockResponse {
        if (form["shopID"] != shopID() || form["shopSecret"] != state.str("shopSecret")) {
            return fail(CODE_BIND_REFUSED, "门店ID或密钥错误")
        }
        val deviceKey = form["deviceKey"].orEmpty()
        if (deviceKey.isEmpty()) return fail(CODE_BAD_PARAMS, "缺少设备标识")
        return ok(bindData(bindDevice(deviceKey, form)))
    }

    /** /shop/code: a registration code for this device; the QR code shows the URL the shop opens. */
    private fun registerCode(form: Map<String, String>): MockResponse {
        val deviceKey = form["deviceKey"].orEmpty()
        val salt = form["salt"].orEmpty()
        if (deviceKey.isEmpty() || salt.isEmpty()) return fail(CODE_BAD_PARAMS, "缺少设备标识")
        val code = UUID.randomUUID().toString().replace("-", "").substring(0, 12)
        registrations[code] = Registration(deviceKey, salt, form["deviceName"].orEmpty())
        return ok(JsonPrimitive("${url}shop/register?code=$code"))
    }

    /** shop/register (the shop owner's side of the QR code): code, shopID and shopSecret. */
    private fun register(form: Map<String, String>): MockResponse {
        val registration = registrations[form["code"]] ?: return fail(CODE_BAD_PARAMS, "二维码无效")
        if (form["shopID"] != shopID() || form["shopSecret"] != state.str("shopSecret")) {
            return fail(CODE_BIND_REFUSED, "门店ID或密钥错误")
        }
        val device = bindDevice(registration.deviceKey, mapOf("deviceName" to registration.deviceName))
        registration.bound = device
        return ok(bindData(device))
    }

    /** /shop/bind/info: polled by the device until the shop has registered it. */
    private fun registerInfo(form: Map<String, String>): MockResponse {
        val registration = registrations.values.lastOrNull {
            it.deviceKey == form["deviceKey"] && it.salt == form["salt"]
        }
        val device = registration?.bound ?: return fail(CODE_NOT_REGISTERED, "设备尚未注册")
        return ok(bindData(device).apply { addProperty("deviceKey", registration.deviceKey) })
    }

    /** Adds or renews the device in state "devices" with a new device token. */
    private fun bindDevice(deviceKey: String, form: Map<String, String>): JsonObject {
        val devices = array("devices")
        devices.firstOrNull { it.asJsonObject.str("deviceKey") == deviceKey }?.let { devices.remove(it) }
        val device = JsonObject().apply {
            addProperty("deviceKey", deviceKey)
            addProperty("deviceToken", "dt-" + UUID.randomUUID().toString())
            for (key in DEVICE_FIELDS) form[key]?.let { addProperty(key, it) }
        }
        devices.add(device)
        return device
    }

    private fun bindData(device: JsonObject) = JsonObject().apply {
        addProperty("shopToken", state.str("shopToken"))
        addProperty("deviceToken", device.str("deviceToken"))
        addProperty("shopName", obj("shopInfo").str("shopName"))
        addProperty("shopID", shopID())
        addProperty("groupID", groupID())
    }

    /* Employees */

    /**
     * saas/emp/Login: shop token, employee code, password and an active account; the device is
     * named as bound, else as its [deviceHeader] (the JSON every request carries) names it.
     */
    private fun login(form: Map<String, String>, deviceHeader: String?): MockResponse {
        if (form["shopToken"] != state.str("shopToken")) return fail(CODE_INVALID_SHOP_TOKEN, "门店令牌无效，请重新绑定")
        val employee = employee("empCode", form["empCode"]) ?: return fail(CODE_NO_EMPLOYEE, "员工不存在")
        if (employee.str("password") != form["empPWD"]) return fail(CODE_WRONG_PASSWORD, "密码错误")
        if (employee.str("accountStatus") != "1") return fail(CODE_ACCOUNT_DISABLED, "员工账号已停用")
        val token = "at-" + UUID.randomUUID().toString()
        val deviceKey = form["deviceKey"].orEmpty()
        val deviceName = device(deviceKey)?.str("deviceName") ?: parseJson(deviceHeader.orEmpty()).str("deviceName")
        sessions[token] = Session(employee.str("empKey").orEmpty(), deviceKey, deviceName.orEmpty())
        val record = employee.deepCopy().apply {
            remove("password")
            addProperty("shopID", shopID())
            addProperty("groupID", groupID())
            addProperty("empToken", token)
            addProperty("checkoutBy", employee.str("empName"))
            addProperty("deviceKey", deviceKey)
            addProperty("deviceName", device(deviceKey)?.str("deviceName"))
            addProperty("loginTime", SimpleDateFormat("yyyyMMddHHmmss").format(Date()))
        }
        return ok(JsonObject().apply {
            addProperty("accessToken", token)
            addProperty("hasDailyEnd", "0")
            add("records", record)
        })
    }

    /** saas/checkRight.ajax: the other employee's code and password, and the right asked for. */
    private fun checkRight(form: Map<String, String>): MockResponse {
        val employee = employee("empCode", form["tempAllowEmpCode"]) ?: return fail(CODE_NO_EMPLOYEE, "员工不存在")
        if (employee.str("password") != form["tempAllowEmpPWD"]) return fail(CODE_WRONG_PASSWORD, "密码错误")
        if (employee.str("accountStatus") != "1") return fail(CODE_ACCOUNT_DISABLED, "员工账号已停用")
        val rights = employee.str("rightIDLst").orEmpty().split(",")
        val asked = form["rightID"].orEmpty().split(",").filter { it.isNotEmpty() }
        if (asked.isEmpty() || !rights.containsAll(asked)) return fail(CODE_WEAK_RIGHT, "该员工没有此权限")
        return ok(null)
    }

    /** saas/emp/ModifyPWD: only the logged-in employee's own password, with the old one. */
    private fun modifyPwd(form: Map<String, String>, session: Session): MockResponse {
        val employee = employee("empKey", form["empKey"]) ?: return fail(CODE_NO_EMPLOYEE, "员工不存在")
        if (employee.str("empKey") != session.empKey) return fail(CODE_WEAK_RIGHT, "只能修改本人密码")
        if (employee.str("password") != form["empOldPWD"]) return fail(CODE_WRONG_PASSWORD, "原密码错误")
        val newPassword = form["empNewPWD"].orEmpty()
        if (newPassword.isEmpty()) return fail(CODE_BAD_PARAMS, "新密码不能为空")
        employee.addProperty("password", newPassword)
        touch(440)
        return ok(JsonObject())
    }

    /* Base data built from several parts of the state */

    /**
     * One row per department that prints and area (the app matches one area key), with its
     * printer's paper size.
     */
    internal fun kitchenPrintSet() = JsonArray().apply {
        for (department in array("departments").map { it.asJsonObject }) for (area in array("areas").map { it.asJsonObject }) {
            val printerKey = department.str("printerKey") ?: continue
            val printer = array("printers").map { it.asJsonObject }.firstOrNull { it.str("printerKey") == printerKey }
            add(JsonObject().apply {
                addProperty("itemID", department.str("departmentKey") + "_" + area.str("areaKey"))
                addProperty("departmentKey", department.str("departmentKey"))
                addProperty("departmentName", department.str("departmentName"))
                addProperty("printerKey", printerKey)
                addProperty("printerName", printer?.str("printerName") ?: department.str("printerName"))
                addProperty("printerPaperSize", printer?.int("printerPaperSize") ?: 80)
                addProperty("printCopies", department.int("printCopies") ?: 1)
                addProperty("printWay", department.int("printType") ?: 0)
                addProperty("areaKeyLst", area.str("areaKey"))
            })
        }
    }

    /** The template of state "deviceParams" with the asking device's own fields. */
    private fun deviceParams(deviceKey: String) = obj("deviceParams").deepCopy().apply {
        device(deviceKey)?.let { device -> for (key in DEVICE_FIELDS) device.get(key)?.let { add(key, it) } }
        addProperty("deviceKey", deviceKey)
        addProperty("shopID", shopID().toLongOrNull() ?: 0)
        addProperty("groupID", groupID().toLongOrNull() ?: 0)
    }

    /** Tables, filtered by area and table name when they are given, with the area names. */
    private fun tableStatus(form: Map<String, String>): JsonObject {
        val areaName = form["areaName"].orEmpty()
        val tableName = form["tableName"].orEmpty()
        val tables = JsonArray()
        for (table in array("tables").map { it.asJsonObject }) {
            if (areaName.isNotEmpty() && table.str("areaName") != areaName) continue
            if (tableName.isNotEmpty() && table.str("tableName") != tableName) continue
            tables.add(table.deepCopy().apply {
                addProperty("shopID", shopID())
                addProperty("groupID", groupID())
            })
        }
        return records(tables, 430).apply {
            add("areaList", JsonArray().apply { array("areas").forEach { add(it.asJsonObject.str("areaName")) } })
        }
    }

    /** Areas with the number of tables in each. */
    private fun tableAreas() = JsonArray().apply {
        for (area in array("areas").map { it.asJsonObject }) {
            add(area.deepCopy().apply {
                addProperty("num", array("tables").count { it.asJsonObject.str("areaID") == area.str("areaID") })
                addProperty("shopID", shopID())
                addProperty("groupID", groupID())
            })
        }
    }

    /**
     * saas/base/tasteAndMakingMethod: the tastes and making methods of all foods, isUse 0 for
     * those the shop stopped. type add stops one, cancel uses it again, onlyUnUsed lists the
     * stopped ones, get (and add/cancel) list all.
     */
    private fun tasteAndMakingMethod(form: Map<String, String>): MockResponse {
        val type = form["type"].orEmpty()
        val name = form["tasteOrMakingMethod"].orEmpty()
        val stopped = when (form["classify"]) {
            "TASTE" -> array("stoppedTastes")
            "MAKING_METHOD" -> array("stoppedMakingMethods")
            else -> null
        }
        when (type) {
            "add", "cancel" -> {
                if (stopped == null || name.isEmpty()) return fail(CODE_BAD_PARAMS, "缺少口味或做法")
                stopped.remove(JsonPrimitive(name))
                if (type == "add") stopped.add(name)
                changed("TASTE_OR_MAKING_METHOD_CHANGE_MSG", JsonObject().apply {
                    for (key in listOf("classify", "tasteOrMakingMethod", "type", "deviceKey")) addProperty(key, form[key].orEmpty())
                })
            }
            "get", "onlyUnUsed" -> Unit
            else -> return fail(CODE_BAD_PARAMS, "未知操作类型")
        }
        val onlyStopped = type == "onlyUnUsed"
        return ok(JsonObject().apply {
            add("TASTE", tasteList("tasteList", array("stoppedTastes"), onlyStopped))
            add("MAKING_METHOD", tasteList("makingMethodList", array("stoppedMakingMethods"), onlyStopped))
        })
    }

    private fun tasteList(foodField: String, stopped: JsonArray, onlyStopped: Boolean) = JsonArray().apply {
        val names = array("foods").flatMap { it.asJsonObject.str(foodField).orEmpty().split(",") }
            .filter { it.isNotEmpty() }.distinct()
        for (name in names) {
            val isUse = if (stopped.contains(JsonPrimitive(name))) 0 else 1
            if (onlyStopped && isUse == 1) continue
            add(JsonObject().apply {
                addProperty("name", name)
                addProperty("isUse", isUse)
            })
        }
    }

    /**
     * saas/base/setSoldOutFoodLst: form field soldOutFoodLst holds {actionType, soldOutFoodLst: [..]};
     * an item with actionType SET adds or replaces the food unit's entry, DEL removes it. The answer
     * (SetSoldOutFoodResponse) carries the whole list under the top-level key soldOutFoodLst.
     */
    private fun setSoldOut(form: Map<String, String>): MockResponse {
        val items = parseJson(form["soldOutFoodLst"].orEmpty()).getAsJsonArray("soldOutFoodLst")
            ?: return fail(CODE_BAD_PARAMS, "缺少沽清列表")
        val soldOut = array("soldOutFoods")
        for (item in items.map { it.asJsonObject }) {
            val same = soldOut.filter {
                it.asJsonObject.str("foodKey") == item.str("foodKey") && it.asJsonObject.str("unitKey") == item.str("unitKey")
            }
            same.forEach { soldOut.remove(it) }
            when (item.str("actionType")) {
                "SET" -> soldOut.add(item.deepCopy())
                "DEL" -> Unit
                else -> return fail(CODE_BAD_PARAMS, "未知操作类型")
            }
        }
        changed("HLL_SASS_MSG_SOLDOUT", JsonObject().apply { add("soldOutFoods", soldOut.deepCopy()) })
        return json(JsonObject().apply {
            addProperty("code", "000")
            addProperty("msg", "成功")
            addProperty("success", true)
            addProperty("traceID", traceID)
            add("soldOutFoodLst", soldOut.deepCopy())
        })
    }

    /* Online orders (state "onlineOrders"; orderTransformStatus follows the app's TransStatus) */

    /** The order named by the form's orderKey. */
    internal fun onlineOrder(form: Map<String, String>): JsonObject? =
        array("onlineOrders").map { it.asJsonObject }.firstOrNull { it.str("orderKey") == form["orderKey"] }

    /**
     * saas/order/getCloudOrderLst: orders of the days startOrderDate..endOrderDate (yyyyMMdd), newest
     * first, filtered by channel, sub type (0 all), order status (4 all, see [listStatus]), pay
     * status (3 all) and a keyword in order ID, number, customer name or mobile; one page of them.
     */
    private fun cloudOrderList(form: Map<String, String>): JsonObject {
        val orders = ordersOfDays(form).filter { order ->
            val channel = form["channelKey"].orEmpty()
            val subType = form["orderSubType"]?.toIntOrNull() ?: 0
            val status = form["orderStatus"]?.toIntOrNull() ?: 4
            val payStatus = form["payStatus"]?.toIntOrNull() ?: 3
            val keyword = form["keyword"].orEmpty()
            (channel.isEmpty() || order.str("channelKey") == channel) &&
                (subType == 0 || order.int("orderSubtype") == subType) &&
                (status == 4 || listStatus(order) == status) &&
                (payStatus == 3 || order.int("payStatus") == payStatus) &&
                (keyword.isEmpty() || listOf("orderID", "orderNo", "userName", "userMobile").any {
                    order.str(it).orEmpty().contains(keyword)
                })
        }.sortedByDescending { it.str("orderTime") }
        val pageSize = form["pageSize"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val pageNo = form["pageNo"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        val page = orders.drop((pageNo - 1) * pageSize).take(pageSize)
        return JsonObject().apply {
            addProperty("isApplyRefundCount", orders.count { it.int("orderTransformStatus") in REFUND_REQUESTS })
            addProperty("orderCount", orders.size)
            add("pager", JsonObject().apply {
                addProperty("pageCount", (orders.size + pageSize - 1) / pageSize)
                addProperty("totalSize", orders.size)
                addProperty("pageNo", pageNo)
                addProperty("pageSize", pageSize)
                addProperty("recordStartNo", (pageNo - 1) * pageSize + 1)
            })
            add("orderLst", JsonArray().apply {
                page.forEach { add(it.deepCopy().apply { addProperty("orderStatus", listStatus(it)) }) }
            })
        }
    }

    /** saas/order/getUntreated: per channel, orders not accepted, accepted but not submitted, and abnormal. */
    private fun untreated(form: Map<String, String>) = JsonArray().apply {
        for ((channel, orders) in ordersOfDays(form).groupBy { it.str("channelKey") }) {
            add(JsonObject().apply {
                addProperty("channelKey", channel)
                addProperty("unAcceptOrderNumber", orders.count { it.int("orderTransformStatus") == NOT_ACCEPTED }.toString())
                addProperty("unSubmitOrderNumber", orders.count { it.int("orderTransformStatus") == ACCEPTED }.toString())
                addProperty("exceptionNumber", orders.count { listStatus(it) == LIST_ABNORMAL }.toString())
            })
        }
    }

    private fun ordersOfDays(form: Map<String, String>): List<JsonObject> {
        val start = form["startOrderDate"].orEmpty()
        val end = form["endOrderDate"].orEmpty().ifEmpty { start }
        return array("onlineOrders").map { it.asJsonObject }.filter {
            val day = it.str("orderTime").orEmpty().take(8)
            (start.isEmpty() || day >= start) && (end.isEmpty() || day <= end)
        }
    }

    /** The list's order status (RecvReqOrderStatus) of a transform status, as TransStatus.toOrderStatus. */
    internal fun listStatus(order: JsonObject): Int = when (order.int("orderTransformStatus")) {
        ACCEPTED, NOT_ACCEPTED -> 8
        SUBMITTED -> 1
        DELIVERING, DELIVERED, FINISHED -> 7
        ORDER_REJECTED, RECEIVE_REJECTED, REFUNDED -> 2
        MAKE_FINISH -> 13
        else -> LIST_ABNORMAL
    }

    /**
     * An operation on the order of the form's orderKey, allowed in the [from] transform statuses and
     * with the [required] form fields; [change] updates the order and gives its new transform status
     * (null: not allowed for this order). Answers the operation record the app reads.
     */
    private fun operate(form: Map<String, String>, from: Set<Int>, vararg required: String,
                        change: (JsonObject) -> Int?): MockResponse {
        val order = onlineOrder(form) ?: return fail(CODE_NO_ORDER, "订单不存在")
        if (required.any { form[it].isNullOrBlank() }) return fail(CODE_BAD_PARAMS, "缺少原因")
        if (order.int("orderTransformStatus") !in from) return fail(CODE_BAD_ORDER_STATUS, "订单当前状态不允许此操作")
        val status = change(order) ?: return fail(CODE_BAD_ORDER_STATUS, "订单当前状态不允许此操作")
        order.addProperty("orderTransformStatus", status)
        orderChanged(order)
        return ok(operationRecord(order))
    }

    private fun reject(order: JsonObject, cause: String?): Int {
        order.addProperty("cancelOrderCause", cause)
        order.addProperty("cancelOrderTime", now())
        if (order.int("payStatus") == PAID) refundPayment(order)
        order.addProperty("printText", "拒单 ${order.str("orderID")}\n原因：$cause")
        return ORDER_REJECTED
    }

    /** The order goes to the kitchen: its kitchen tickets, in the area of the table given, are handed out with the answer. */
    private fun submit(order: JsonObject, tableName: String?): Int {
        if (!tableName.isNullOrEmpty()) {
            order.addProperty("tableName", tableName)
            order.addProperty("areaName", orders.table(tableName)?.str("areaName"))
        }
        order.addProperty("saasOrderKey", "saas_" + order.str("orderKey"))
        order.addProperty("orderSubmitTime", now())
        order.add("printLst", tickets.onlineKitchen(order, "厨房单"))
        return SUBMITTED
    }

    /** Only paid orders are refunded; their paid amount goes back. */
    private fun refund(order: JsonObject, cause: String?): Int? {
        if (order.int("payStatus") != PAID) return null
        refundPayment(order)
        order.addProperty("cancelOrderCause", cause)
        order.addProperty("printText", "退款 ${order.str("orderID")}\n金额：${order.str("shopRefundAmount")}")
        return REFUNDED
    }

    internal fun refundPayment(order: JsonObject) {
        order.addProperty("shopRefundAmount", order.str("paidAmount"))
        order.addProperty("paidAmount", "0")
        order.addProperty("payStatus", PAY_REFUNDED)
    }

    /** saas/order/rejectRefund: a refund request goes back to the status it came from. */
    private fun rejectRefund(form: Map<String, String>): MockResponse {
        val order = onlineOrder(form) ?: return fail(CODE_NO_ORDER, "订单不存在")
        if (form["rejectCause"].isNullOrBlank()) return fail(CODE_BAD_PARAMS, "缺少原因")
        if (order.int("orderTransformStatus") !in REFUND_REQUESTS) return fail(CODE_BAD_ORDER_STATUS, "订单没有退款申请")
        order.addProperty("orderTransformStatus", order.int("statusBeforeRefundRequest") ?: SUBMITTED)
        order.addProperty("refundRejectCause", form["rejectCause"])
        orderChanged(order)
        return ok(records(JsonArray(), null))
    }

    /** BaseRecvOrderOperationRecord of an order; a slip or tickets to print are handed out once. */
    private fun operationRecord(order: JsonObject) = JsonObject().apply {
        addProperty("orderKey", order.str("orderKey"))
        addProperty("saasOrderKey", order.str("saasOrderKey"))
        addProperty("orderStatus", listStatus(order).toString())
        addProperty("payStatus", order.str("payStatus"))
        addProperty("takeoutConfirmTime", order.str("takeoutConfirmTime"))
        addProperty("takeoutDeliveryTime", order.str("takeoutDeliveryTime"))
        order.remove("printText")?.takeIf { !it.isJsonNull }?.let { add("printText", it) }
        order.remove("printLst")?.let { add("printLst", it) }
    }

    internal fun now() = OrderStore.now()

    /* ShopApi version check and the file it points to */

    /** sskf/client/checkVersionUpdate: state "appRelease" against the version the app runs. */
    private fun checkVersion(params: JsonObject): MockResponse {
        val release = obj("appRelease")
        val sameClient = release.str("clientType") == params.str("clientType")
        val newer = sameClient && compareVersions(release.str("versionNo").orEmpty(), params.str("versionNo").orEmpty()) > 0
        val properties = JsonObject().apply {
            for (key in listOf("updateRemark", "releaseDate", "adaptOSRemark", "applyUser", "modifyBy", "reviewEmpName")) {
                addProperty(key, if (newer) release.str(key) else "")
            }
            for (key in listOf("isMustUpdate", "isSilentlyUpdate")) addProperty(key, if (newer) release.str(key) else "0")
            addProperty("versionNo", if (newer) release.str("versionNo") else params.str("versionNo"))
            addProperty("isExistsNewUpdate", if (newer) "1" else "0")
            addProperty("downloadUrl", if (newer) "${url}download/${release.str("file")}" else "")
            addProperty("QCodeImagePath", "")
            addProperty("reviewStatus", 1)
            addProperty("excuteStatus", 1)
            addProperty("reviewEmpID", if (newer) release.int("reviewEmpID") ?: 0 else 0)
        }
        val record = JsonObject().apply { properties.entrySet().forEach { (k, v) -> addProperty(k, v.asString) } }
        val data = JsonObject().apply {
            add("properties", properties)
            add("records", JsonArray().apply { if (newer) add(record) })
        }
        return json(JsonObject().apply {
            addProperty("resultcode", "000")
            addProperty("resultmsg", "成功")
            addProperty("processTime", "1")
            add("data", data)
        })
    }

    /** GET download/<file>: a file beside the data file, only the one the release names. */
    private fun download(name: String): MockResponse {
        val file = File(fileDir, name)
        if (name != obj("appRelease").str("file") || !file.isFile) return notFound("download/$name")
        return MockResponse().setHeader("Content-Type", "application/octet-stream")
            .setBody(Buffer().write(file.readBytes()))
    }

    /* State helpers */

    internal fun obj(key: String): JsonObject = state.getAsJsonObject(key)

    internal fun array(key: String): JsonArray =
        state.getAsJsonArray(key) ?: JsonArray().also { state.add(key, it) }

    internal fun shopID() = obj("shopInfo").str("shopID").orEmpty()

    internal fun groupID() = obj("shopInfo").str("groupID").orEmpty()

    internal fun employee(field: String, value: String?): JsonObject? =
        array("employees").map { it.asJsonObject }.firstOrNull { value != null && it.str(field) == value }

    internal fun device(deviceKey: String): JsonObject? =
        array("devices").map { it.asJsonObject }.firstOrNull { it.str("deviceKey") == deviceKey }

    private fun version(msgType: Int): JsonObject? =
        array("baseDataVersions").map { it.asJsonObject }.firstOrNull { it.int("msgType") == msgType }

    /** Marks a base-data type as changed now, so the next version comparison fetches it. */
    internal fun touch(msgType: Int) {
        val version = version(msgType) ?: return
        val old = version.str("lastUpdateTime")?.toLongOrNull() ?: 0
        version.addProperty("lastUpdateTime", maxOf(old + 1, System.currentTimeMillis()).toString())
    }

    /** BaseRecordsData: records, their count and the version of their base-data type. */
    internal fun records(records: JsonArray, msgType: Int?) = JsonObject().apply {
        add("records", records.deepCopy())
        addProperty("recordCount", records.size())
        msgType?.let { version(it) }?.let { addProperty("version", it.str("lastUpdateTime")) }
    }

    /* Envelopes */

    internal fun ok(data: JsonElement?) = envelope("000", "成功", true, data)

    internal fun fail(code: String, msg: String) = envelope(code, msg, false, null)

    private fun envelope(code: String, msg: String, success: Boolean, data: JsonElement?) = json(JsonObject().apply {
        addProperty("code", code)
        addProperty("msg", msg)
        addProperty("success", success)
        addProperty("traceID", traceID)
        add("data", data?.deepCopy() ?: JsonNull.INSTANCE)
    })

    internal fun json(body: JsonObject) = MockResponse()
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(body.toString())

    private fun notFound(path: String): MockResponse {
        System.err.println("ShopServer: no stand-in for $path")
        return MockResponse().setResponseCode(404).setBody("no stand-in for $path")
    }

    companion object {
        const val DATA_FILE = "stubs/server/demo-shop.json"

        const val CODE_NOT_REGISTERED = "01010000111"
        const val CODE_INVALID_SHOP_TOKEN = "0101010004"
        const val CODE_INVALID_ACCESS_TOKEN = "0101010005"
        const val CODE_WEAK_RIGHT = "0101010006"
        const val CODE_NO_EMPLOYEE = "0101020001"
        const val CODE_WRONG_PASSWORD = "0101020002"
        const val CODE_ACCOUNT_DISABLED = "0101020003"
        const val CODE_BIND_REFUSED = "0101030001"
        const val CODE_BAD_PARAMS = "0101030002"

        const val CODE_NO_ORDER = "0102010001"
        const val CODE_BAD_ORDER_STATUS = "0102010002"

        /* orderTransformStatus values (the app's TransStatus) and pay statuses (RecvPayStatus) */
        internal const val ACCEPTED = 0
        internal const val SUBMITTED = 1
        private const val ORDER_REJECTED = 2
        private const val DELIVERING = 4
        private const val DELIVERED = 5
        private const val RECEIVE_REJECTED = 6
        internal const val FINISHED = 7
        internal const val NOT_ACCEPTED = 8
        private const val REFUNDED = 9
        internal const val MAKE_FINISH = 13
        private val REFUND_REQUESTS = setOf(10, 14)
        private val REFUNDABLE = setOf(ACCEPTED, SUBMITTED, DELIVERING, DELIVERED, FINISHED, MAKE_FINISH, 10, 14)
        private const val LIST_ABNORMAL = 3
        private const val SUBTYPE_TAKE_AWAY = 20
        internal const val SUBTYPE_PICK_UP = 21
        internal const val PAID = 1
        private const val PAY_REFUNDED = 2

        /** Device fields kept from binding and given back in the device params. */
        private val DEVICE_FIELDS = listOf("deviceName", "deviceType", "runtimeEnvPCName", "runtimeEnvOS",
            "runtimeEnvScreenSize", "shellCurrVersionNo")

        /** Roots of the paths that need a login's accessToken. */
        private val SESSION_ROOTS = setOf("saas", "crm", "deliver", "yun", "mitavik")

        private fun parseForm(body: String): Map<String, String> = body.split("&")
            .filter { it.isNotEmpty() }
            .associate {
                val name = it.substringBefore("=")
                val value = it.substringAfter("=", "")
                URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }

        internal fun parseJson(body: String): JsonObject =
            if (body.isBlank()) JsonObject() else JsonParser().parse(body).asJsonObject

        /** Numeric part by part: 3.10.0 is newer than 3.9.5. */
        private fun compareVersions(a: String, b: String): Int {
            val x = a.split(".").map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
            val y = b.split(".").map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(x.size, y.size)) {
                val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
                if (c != 0) return c
            }
            return 0
        }
    }
}

internal fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

internal fun JsonObject.string(key: String): String = str(key).orEmpty()

internal fun JsonObject.int(key: String): Int? = get(key)?.takeIf { !it.isJsonNull }?.asString?.toIntOrNull()

/** Starts the stand-in (port from the first argument, else a free one), prints its URL and runs until stopped. */
fun main(args: Array<String>) {
    val server = ShopServer().start(args.firstOrNull()?.toIntOrNull() ?: 0)
    println(server.url)
    Runtime.getRuntime().addShutdownHook(Thread { server.shutdown() })
    Thread.sleep(Long.MAX_VALUE)
}
