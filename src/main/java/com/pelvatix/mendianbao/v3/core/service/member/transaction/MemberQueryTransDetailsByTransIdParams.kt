/*
 * Carries the card ID and linkOrderNo that pick out one member transaction, and maps them to the
 * parameters used by the transaction detail query.
 */
package com.pelvatix.mendianbao.v3.core.service.member.transaction

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import java.util.HashMap

class MemberQueryTransDetailsByTransIdParams(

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
     * Both keys are always put, even as empty strings, unlike the optional filters in
     * GetMemberTransLstParams. The context argument is not read.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return HashMap<String, String>().apply {
            put("cardID", cardID)
            put("linkOrderNo", linkOrderNo)
        }
    }
}
