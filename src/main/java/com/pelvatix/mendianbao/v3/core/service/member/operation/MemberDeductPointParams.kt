/*
 * Holds the fields of a member-card point deduction request and turns them into a flat string map
 * for the online call.
 */
package com.pelvatix.mendianbao.v3.core.service.member.operation

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

/**
 * 会员卡积分抵扣
 */
class MemberDeductPointParams(
        var cardID: String = "",
        var transReturnPointAmount: String = "",
        var posOrderNo: String = "",
        var cardNO: String = "",
        var transRemark: String = ""
) : BaseParams {

    /**
     * The context argument is not read. The map is built only from the five properties, with keys
     * matching the property names, so amounts must already be text.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
                "cardID" to cardID,
                "transReturnPointAmount" to transReturnPointAmount,
                "posOrderNo" to posOrderNo,
                "cardNO" to cardNO,
                "transRemark" to transRemark
        )
    }
}
