/*
 * Carries a member profile edit and flattens it into a string map for the online request.
 * customerSex is the only field without a default and the only one that is not a string, so it is
 * converted on output.
 */
package com.pelvatix.mendianbao.v3.core.service.member.operation

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

/**
 * 会员信息修改
 */
class MemberModifyInfoParams(
        var cardTypeID: String = "",
        var customerName: String = "",
        var customerMobile: String = "",
        var customerSex: Int,
        var customerID: String = "",
        var customerBirthday: String = "",
        var souceWay: String = "12"
) : BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        // customerSex becomes its decimal text, so 1 gives "1". souceWay goes out as "12" unless
        // the caller sets it.
        return hashMapOf(
                "cardTypeID" to cardTypeID,
                "customerName" to customerName,
                "customerMobile" to customerMobile,
                "customerSex" to customerSex.toString(),
                "customerID" to customerID,
                "customerBirthday" to customerBirthday,
                "souceWay" to souceWay
        )
    }
}
