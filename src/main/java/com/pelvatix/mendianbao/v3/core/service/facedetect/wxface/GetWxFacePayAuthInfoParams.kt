/*
 * Holds the ten string fields sent when requesting face-pay auth info. It turns them into the
 * request map that buildCloudGetWxFacePayAuthInfo passes to the service.
 */
package com.pelvatix.mendianbao.v3.core.service.facedetect.wxface

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class GetWxFacePayAuthInfoParams(
        val groupID: String,
        val groupName: String,
        val shopID: String,
        val payWayType: String,
        val shopName: String,
        val queryType: String,
        val querySubType: String,
        val rawData: String,
        val attach: String,
        val deviceId: String
) : BaseParams {
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        // Keys are string literals, so renaming a property does not change the request key.
        // linkedMapOf keeps this insertion order whenever the map is iterated.
        return linkedMapOf<String, String>().also {
            it["groupID"] = groupID
            it["groupName"] = groupName
            it["shopID"] = shopID
            it["payWayType"] = payWayType
            it["shopName"] =shopName
            it["queryType"] =queryType
            it["querySubType"] = querySubType
            it["rawData"] = rawData
            it["attach"] = attach
            it["deviceId"] = deviceId

        }
    }
}
