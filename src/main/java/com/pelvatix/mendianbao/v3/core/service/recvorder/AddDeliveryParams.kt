/*
 * Collects delivery-request fields and turns them into the string map sent online. Required fields
 * and the platform name and auto-delivery flag always go in the map, while tips and team key are
 * added only when present.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class AddDeliveryParams(
    var shipPlatformCode: String,
    var orderKey: String,
    var teamKey: String? = null,
    var cargoPrice: String,
    var receiverName: String,
    var receiverAddress: String,
    var receiverPhone: String,
    var tips: String = "0",
    var shipPlatformName: String = "",
    var autoDelivery: String = ""
) : BaseParams {
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        val params = hashMapOf(
            "shipPlatformCode" to shipPlatformCode,
            "orderKey" to orderKey,
            "cargoPrice" to cargoPrice,
            "receiverName" to receiverName,
            "receiverAddress" to receiverAddress,
            "receiverPhone" to receiverPhone,
            "shipPlatformName" to shipPlatformName,
            "autoDelivery" to autoDelivery
        )
        // Tips defaults to "0", so it is sent unless a caller sets it to an empty string.
        if (tips.isNotEmpty()) {
            params["tips"] = tips
        }
        // A null teamKey leaves the key out of the map entirely rather than sending an empty
        // value.
        teamKey?.run { params["teamKey"] = this }
        return params
    }
}
