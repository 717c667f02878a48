/*
 * Decodes a push payload stored as JSON inside JSON: the outer object's "data" field is a string
 * holding a second JSON object, parsed once in the constructor into messageObj. parse() switches
 * on that object's msgType and uses Gson to turn its msgData into the matching Parcelable push
 * class. Two message types also get a value from outside msgData copied on. A payload without this
 * shape makes the constructor throw.
 */
package com.pelvatix.mendianbao.v3.push.data

import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelvatix.mendianbao.v3.push.data.msg.DeliverStatusChangePush
import com.pelvatix.mendianbao.v3.push.data.msg.FoodSaleTimePush
import com.pelvatix.mendianbao.v3.push.data.msg.LicensePush
import com.pelvatix.mendianbao.v3.push.data.msg.NewOrderPush
import com.pelvatix.mendianbao.v3.push.data.msg.OrderPaidPush
import com.pelvatix.mendianbao.v3.push.data.msg.OrderStatusChangePush
import com.pelvatix.mendianbao.v3.push.data.msg.PromotionChangePush
import com.pelvatix.mendianbao.v3.push.data.msg.RefreshPush
import com.pelvatix.mendianbao.v3.push.data.msg.SeparatePrintPush
import com.pelvatix.mendianbao.v3.push.data.msg.SoldOutPush
import com.pelvatix.mendianbao.v3.push.data.msg.TableStatusPush
import com.pelvatix.mendianbao.v3.push.data.msg.TasteOrMakingMethodChangedPush
import com.pelvatix.mendianbao.v3.push.data.msg.MitaVikPrintPush
import com.pelvatix.mendianbao.v3.push.data.msg.health.HealthControlPush

import timber.log.Timber

/**
 * For example, {"data":"{\"msgType\":\"SALE_TIME_FOOD\",\"msgData\":{}}"} gives msgType
 * SALE_TIME_FOOD, and parse() returns a FoodSaleTimePush.
 */
class PushMessageParser(response: String) {

    val data: String
    private val messageObj: JsonObject

    init {
        // "data" must be a string primitive. A missing key gives null from the indexer, so
        // asString throws, and a non-object text fails asJsonObject.
        data = JsonParser().parse(response).asJsonObject["data"].asString
        messageObj = JsonParser().parse(data).asJsonObject
    }

    /**
     * Read from messageObj on every access; throws if the field is missing.
     */
    val msgType: String
        get() = messageObj["msgType"].asString

    /**
     * Read only in the order-status-change branch, so other messages may omit it.
     */
    private val msgSubEvent: String
        get() = messageObj["msgSubEvent"].asString

    /**
     * responseId is used only for paid-order messages; any other type ignores it.
     */
    fun parse(responseId: String? = null): Parcelable? {
        Timber.v("parse(): msgType = $msgType")
        return when (msgType) {
            MSG_TYPE_HLL_CLOUD_SEPARATE_PRINT -> fromJson<SeparatePrintPush>(messageObj.getAsJsonObject("msgData"))
            // msgData is not read for this type, so its contents have no effect on the result.
            MSG_TYPE_HLL_SAAS_MSG_DELIVER_STATUS -> DeliverStatusChangePush()
            MSG_TYPE_HLL_SAAS_MSG_ORDER_REFRESH_LIST -> fromJson<RefreshPush>(messageObj.getAsJsonObject("msgData"))
            MSG_TYPE_LICENSE_WARNING -> fromJson<LicensePush>(messageObj.getAsJsonObject("msgData"))
            SALE_TIME_FOOD -> fromJson<FoodSaleTimePush>(messageObj.getAsJsonObject("msgData"))
            // msgSubEvent sits beside msgData, not inside it, so Gson cannot fill it and it is
            // copied from the outer message.
            MSG_TYPE_ORDER_STATUS_CHANGE -> fromJson<OrderStatusChangePush>(messageObj.getAsJsonObject("msgData")).apply {
                this.msgSubEvent = this@PushMessageParser.msgSubEvent
            }
            MSG_TYPE_HLL_MITAVIK_MSG_PRINT -> fromJson<MitaVikPrintPush>(messageObj.getAsJsonObject("msgData"))
            MSG_TYPE_SOLD_OUT -> fromJson<SoldOutPush>(messageObj.getAsJsonObject("msgData"))
            // Holds the caller's id, or null when parse() is called without one.
            MSG_TYPE_ORDER_PAID -> fromJson<OrderPaidPush>(messageObj.getAsJsonObject("msgData")).apply {
                this.responseId = responseId
            }
            HLL_POSHEALTH_MSG_LAUNCH_CONTROL -> fromJson<HealthControlPush>(messageObj.getAsJsonObject("msgData"))
            MSG_TYPE_TABLE_STATUS -> fromJson<TableStatusPush>(messageObj.getAsJsonObject("msgData"))
            MSG_TYPE_RECV_NEW_ORDER -> fromJson<NewOrderPush>(messageObj.getAsJsonObject("msgData"))
            MSG_TYPE_PROMOTION_CHANGE -> fromJson<PromotionChangePush>(messageObj.getAsJsonObject("msgData"))
            TASTE_OR_MAKING_METHOD_CHANGE_MSG -> fromJson<TasteOrMakingMethodChangedPush>(messageObj.getAsJsonObject("msgData"))
            else -> null
        }
    }

    companion object {

        @JvmStatic
        val gson = Gson()

        /**
         * reified T lets T::class.java be passed to Gson, so each branch names only the target
         * type.
         */
        private inline fun <reified T> fromJson(element: JsonElement): T {
            return gson.fromJson(element, T::class.java)
        }

    }
}
