/*
 * Turns a card type ID and a card ID into a two-entry string map. The context argument is unused,
 * and empty defaults are sent as empty strings.
 */
package com.pelvatix.mendianbao.v3.core.service.member.pay

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class MemberConsumeVerifyCodeParams(
    var cardTypeID: String = "",
    var cardID: String = ""
) : BaseParams {
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
            "cardTypeID" to cardTypeID,
            "cardID" to cardID
        )
    }

}
