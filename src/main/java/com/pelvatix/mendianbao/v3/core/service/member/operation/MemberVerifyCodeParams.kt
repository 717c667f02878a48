/*
 * Packs a member check with an SMS verification code into a string map for the online call, along
 * with the card type, mobile number and card ID.
 */
package com.pelvatix.mendianbao.v3.core.service.member.operation

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

/**
 * 会员信息校验
 */
class MemberVerifyCodeParams(
        var cardTypeID: String = "",
        var cardTypeName: String = "",
        var customerMobile: String = "",
        var SMSVerCode: String = "",
        var intTelCode: String = "",
        var cardID: String = ""
) : BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        // intTelCode is the only property sent under another key, areaCode. The rest keep their
        // own names.
        return hashMapOf(
                "cardTypeID" to cardTypeID,
                "cardTypeName" to cardTypeName,
                "customerMobile" to customerMobile,
                "SMSVerCode" to SMSVerCode,
                "cardID" to cardID,
                "areaCode" to intTelCode
        )
    }
}
