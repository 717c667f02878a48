/*
 * Builds the two-field query that asks for a member card's invoice amount. Both identifiers
 * default to empty and are sent under their own names.
 */
package com.pelvatix.mendianbao.v3.core.service.member.operation

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

/**
 * 查询会员卡的票据金额
 */
class MemberQueryCardInvoiceValueParams(
        val cardID: String = "",
        val cardNo: String = ""
) : BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
                "cardID" to cardID,
                "cardNo" to cardNo
        )
    }
}
