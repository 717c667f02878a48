/*
 * Builds the string map for a member consume transaction revoke. transType defaults to "90", and
 * context is ignored.
 */
package com.pelvatix.mendianbao.v3.core.service.member.pay

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class MemberConsumeTransRevokeParams(
    var cardID: String = "",
    var transID: String = "",
    var saasOrderKey: String = "", //Saas 收银系统订单号
    var transType: String = "90",
    var transWay: String = "0",
    var isFJZ: Boolean = false
) : BaseParams {
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
            "cardID" to cardID,
            "transID" to transID,
            "saasOrderKey" to saasOrderKey,
            "transType" to transType,
            "transWay" to transWay
        ).apply {
            // FJZFlag is added only when isFJZ is true, giving six keys; when it is false the map
            // holds five keys, and isFJZ itself is never sent.
            if (isFJZ) put("FJZFlag", "FJZ")
        }
    }
}
