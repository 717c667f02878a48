// Stand-in shop server, take-away platforms and the equity account: the platforms (state
// "takeawayPlatforms") play the outside service plainly — the authorisation link they hand out is
// a page on this server that binds the shop when opened, after which the shop can open or close on
// that platform. The equity account (state "equityAccount": balance and movements, charged by the
// delivery part) is shown on a page of this server too.
package com.pelvatix.mendianbao.v3.stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.pelvatix.mendianbao.v3.stubserver.ShopServer.Companion.str
import okhttp3.mockwebserver.MockResponse
import java.util.UUID

/** The platform and equity-account endpoints, or null for another path. */
internal fun ShopServer.platformApi(path: String, form: Map<String, String>): MockResponse? = when (path) {
    "saas/platform/getShopStatus" -> ok(JsonObject().apply {
        for ((key, platform) in obj("takeawayPlatforms").entrySet()) {
            // Empty for a platform the shop is not bound to.
            addProperty("${key}ShopIsOpen", if (platform.asJsonObject.get("bound").asBoolean) platform.asJsonObject.str("status") else "")
        }
    })
    "saas/platform/auth" -> authorize(form)
    "saas/platform/setShopStatus" -> setShopStatus(form)
    "saas/equityaccount/geturl" -> ok(JsonObject().apply { addProperty("url", "${url}equity/account?shopID=${shopID()}") })
    else -> null
}

/** The platforms by the app's auth transType. */
private val TRANS_TYPES = mapOf("1" to "meituan", "2" to "eleme")

/** /saas/platform/auth: the link to the platform's authorisation page for this shop. */
private fun ShopServer.authorize(form: Map<String, String>): MockResponse {
    val platform = TRANS_TYPES[form["transType"]] ?: return fail(ShopServer.CODE_BAD_PARAMS, "未知平台")
    if (form["shopID"] != shopID() || form["groupID"] != groupID()) return fail(ShopServer.CODE_BIND_REFUSED, "门店信息不符")
    val code = UUID.randomUUID().toString().replace("-", "").take(12)
    obj("takeawayPlatforms").getAsJsonObject(platform).addProperty("authCode", code)
    return ok(JsonPrimitive("${url}platform/authorize?platform=$platform&shopID=${shopID()}&code=$code"))
}

/** /saas/platform/setShopStatus: open or close the shop on a platform it is bound to. */
private fun ShopServer.setShopStatus(form: Map<String, String>): MockResponse {
    val platform = obj("takeawayPlatforms").getAsJsonObject(form["platform"].orEmpty())
        ?: return fail(ShopServer.CODE_BAD_PARAMS, "未知平台")
    if (!platform.get("bound").asBoolean) return fail(ShopServer.CODE_BAD_ORDER_STATUS, "门店未绑定${platform.str("name")}")
    val action = form["action"]?.takeIf { it == "open" || it == "close" } ?: return fail(ShopServer.CODE_BAD_PARAMS, "未知操作")
    platform.addProperty("status", action)
    return ok(null)
}

/**
 * Pages the platforms show in the app's web views: platform/authorize (the link from auth: binds
 * the shop, closed until it opens) and equity/account (balance and movements).
 */
internal fun ShopServer.platformPage(path: String, form: Map<String, String>): MockResponse? = when (path) {
    "platform/authorize" -> {
        val platform = obj("takeawayPlatforms").getAsJsonObject(form["platform"].orEmpty())
        if (platform == null || form["code"].isNullOrEmpty() || platform.str("authCode") != form["code"]) {
            html("授权失败", "<p>授权链接无效或已使用</p>")
        } else {
            platform.remove("authCode")
            platform.addProperty("bound", true)
            platform.addProperty("status", "close")
            html("授权成功", "<p>${obj("shopInfo").str("shopName")} 已授权${platform.str("name")}</p>")
        }
    }
    "equity/account" -> if (form["shopID"] != shopID()) html("权益账户", "<p>门店不存在</p>") else {
        val account = obj("equityAccount")
        html("权益账户", "<p>${obj("shopInfo").str("shopName")}</p><p>余额：${account.str("balance")} 元</p><table>" +
            account.getAsJsonArray("records").joinToString("") {
                val record = it.asJsonObject
                "<tr><td>${record.str("time")}</td><td>${record.str("remark")}</td><td>${record.str("amount")}</td></tr>"
            } + "</table>")
    }
    else -> null
}

internal fun html(title: String, body: String): MockResponse = MockResponse()
    .setHeader("Content-Type", "text/html; charset=utf-8")
    .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h3>$title</h3>$body</body></html>")
