// Stand-in shop server, settings and service calls: the shop's local settings, its service
// features, the device's registration, the foods' sale times now, the connection test and the face
// service token.
package com.pelvatix.mendianbao.v3.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelvatix.mendianbao.v3.stubserver.ShopServer.Companion.parseJson
import okhttp3.mockwebserver.MockResponse
import java.util.Calendar

/** The settings endpoints, or null for another path. */
internal fun ShopServer.settingsApi(path: String, form: Map<String, String>, session: ShopServer.Session): MockResponse? = when (path) {
    "saas/shop/updateLocalSetting" -> updateLocalSetting(form)
    "saas/base/controlServiceFeatures.ajax" -> controlServiceFeatures(form)
    "saas/base/deviceReg.ajax" -> deviceReg(form, session)
    "saas/base/getSimTimeFood" -> ok(records(sellTimes(), null))
    "yun/ping" -> form["pingTime"]?.toLongOrNull()?.let { ping ->
        val now = System.currentTimeMillis()
        ok(JsonObject().apply {
            addProperty("data", form["data"])
            addProperty("pingTime", ping)
            addProperty("pongTime", now)
            addProperty("receiveTime", now)
        })
    } ?: fail(ShopServer.CODE_BAD_PARAMS, "缺少发送时间")
    "yun/bd/face/t" -> ok(JsonObject().apply {
        // A token of the face service's stand-in (FaceStandIn.kt) for the shop's account "baiduFace".
        addProperty("v", OutsideServices.face.token(obj("baiduFace").str("apiKey"), obj("baiduFace").str("secretKey")))
    })
    else -> null
}

/** The local settings the shop can switch, each "0" or "1". */
private val LOCAL_SETTINGS = setOf("autoReceipt", "isConvergeQrCode", "isMixedDelivery", "isAutoEndDay")

/**
 * /saas/shop/updateLocalSetting: localSet holds {localSetList: [{setKey, setVal}]}; each known key
 * takes 0 or 1, as does the top-level onlyShowThisDeviceGroupInfo. Answers all settings.
 */
private fun ShopServer.updateLocalSetting(form: Map<String, String>): MockResponse {
    val list = runCatching { parseJson(form["localSet"].orEmpty()).getAsJsonArray("localSetList") }.getOrNull()
        ?: return fail(ShopServer.CODE_BAD_PARAMS, "缺少设置项")
    val changes = list.map { it.asJsonObject.str("setKey").orEmpty() to it.asJsonObject.str("setVal").orEmpty() } +
        listOfNotNull(form["onlyShowThisDeviceGroupInfo"]?.let { "onlyShowThisDeviceGroupInfo" to it })
    if (changes.any { (key, value) -> key !in LOCAL_SETTINGS + "onlyShowThisDeviceGroupInfo" || value !in setOf("0", "1") }) {
        return fail(ShopServer.CODE_BAD_PARAMS, "设置项无效")
    }
    val settings = obj("localSettings")
    changes.forEach { (key, value) -> settings.addProperty(key, value.toInt()) }
    return ok(settings)
}

/**
 * /saas/base/controlServiceFeatures.ajax: status 1 turns the named features (comma separated) on,
 * 0 off, in the shop params' serviceFeatures; answers the shop's features now.
 */
private fun ShopServer.controlServiceFeatures(form: Map<String, String>): MockResponse {
    val named = form["serviceFeatures"].orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
    if (named.isEmpty()) return fail(ShopServer.CODE_BAD_PARAMS, "缺少服务功能")
    val params = obj("shopParams")
    val features = params.str("serviceFeatures").orEmpty().split(",").filter { it.isNotEmpty() }
    val changed = when (form["status"]) {
        "1" -> (features + named).distinct()
        "0" -> features - named
        else -> return fail(ShopServer.CODE_BAD_PARAMS, "未知状态")
    }
    params.addProperty("serviceFeatures", changed.joinToString(","))
    touch(482)
    return ok(JsonObject().apply { addProperty("serviceFeatures", changed.joinToString(",")) })
}

/**
 * saas/base/deviceReg.ajax: the bound device of the session updates its registration (name,
 * type, computer name, OS, screen size). An unknown device gets no data, which the app reads as
 * the refusal.
 */
private fun ShopServer.deviceReg(form: Map<String, String>, session: ShopServer.Session): MockResponse {
    val deviceKey = form["deviceKey"].orEmpty()
    val device = device(deviceKey)?.takeIf { deviceKey == session.deviceKey }
        ?: return fail(ShopServer.CODE_BAD_PARAMS, "设备未绑定本门店")
    for (key in listOf("deviceName", "deviceType", "runtimeEnvPCName", "runtimeEnvOS", "runtimeEnvScreenSize")) {
        form[key]?.let { device.addProperty(key, it) }
    }
    return ok(JsonObject())
}

/** saas/base/getSimTimeFood: each food with sale times, salTime 1 when it is on sale now. */
private fun ShopServer.sellTimes() = JsonArray().apply {
    val now = Calendar.getInstance()
    val day = now().take(8).let { "${it.take(4)}-${it.substring(4, 6)}-${it.drop(6)}" }
    val time = "%02d:%02d".format(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE))
    val weekday = listOf("sun", "mon", "tues", "wed", "thur", "fri", "sat")[now.get(Calendar.DAY_OF_WEEK) - 1]
    for (sale in array("saleTimes").map { it.asJsonObject }) {
        val onSale = day >= sale.str("salBeginDay").orEmpty() && day <= sale.str("salEndDay").orEmpty() &&
            sale.str(weekday) == "1" &&
            sale.getAsJsonArray("salTimeJson").map { it.asJsonObject }.any { time in it.str("startTime").orEmpty()..it.str("endTime").orEmpty() }
        add(JsonObject().apply {
            addProperty("foodID", sale.str("foodID"))
            addProperty("foodName", sale.str("foodName"))
            addProperty("salTime", if (onSale) 1 else 0)
        })
    }
}
