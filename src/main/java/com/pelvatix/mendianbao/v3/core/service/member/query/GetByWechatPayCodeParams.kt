/*
 * Turns a WeChat pay auth code plus seven flag strings into the string map that a BaseParams
 * caller sends as request parameters. Every flag defaults to "1", and all eight keys are always
 * present.
 */
package com.pelvatix.mendianbao.v3.core.service.member.query

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class GetByWechatPayCodeParams (
        private val authCode: String,
        private val needCardInterest: String = "1",
        private val needVoucherList: String = "1",
        private val needSaveMoneySetIDs: String = "1",
        private val needCardTypeCrmParams: String = "1",
        private val needCustomerDetailInfo: String = "1",
        private val needCardAdditional: String = "1",
        private val needCardDiscountParam: String = "1"
) : BaseParams {
    /**
     * The context argument is not read. The map depends only on constructor values, so repeated
     * calls on one instance give equal maps.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
                "authCode" to authCode,
                "needCardInterest" to needCardInterest,
                "needVoucherList" to needVoucherList,
                "needSaveMoneySetIDs" to needSaveMoneySetIDs,
                "needCardTypeCrmParams" to needCardTypeCrmParams,
                "needCustomerDetailInfo" to needCustomerDetailInfo,
                "needCardAdditional" to needCardAdditional,
                "needCardDiscountParam" to needCardDiscountParam
        )
    }
}
