/*
 * Carries the card ID and linkOrderNo for a recharge refund request, and maps them to the string
 * parameters of the online call.
 */
package com.pelvatix.mendianbao.v3.core.service.member.transaction

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import java.util.HashMap

class MemberRechargeRefundParams(

        /**
         * 卡ID
         */
        private var cardID: String = "",
        /**
         * 交易ID
         */
        private var linkOrderNo: String = ""
) : BaseParams {
    /**
     * Builds the same two keys as MemberQueryTransDetailsByTransIdParams. Both are sent even when
     * empty, and the context is not read.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return HashMap<String, String>().apply {
            put("cardID", cardID)
            put("linkOrderNo", linkOrderNo)
        }
    }
}
