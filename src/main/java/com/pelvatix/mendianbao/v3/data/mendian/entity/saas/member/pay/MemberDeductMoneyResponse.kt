/*
 * Response wrapper whose Data payload holds the card, customer, remaining balances, receipt texts
 * and transaction ID of a member deduction, plus its per-item records.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.pay

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class MemberDeductMoneyResponse : BaseResponse<MemberDeductMoneyResponse.Data>() {

    /**
     * Every property has a private setter and starts as null, so code outside Data can read the
     * values but never assign them.
     */
    class Data {
        var cardNO: String? = null
            private set
        var customerName: String? = null
            private set
        var customerMobile: String? = null
            private set

        /**
         * 剩余礼金
         */
        var transAfterGiveBalance: String? = null
            private set

        /**
         * 剩余现金
         */
        var transAfterMoneyBalance: String? = null
            private set

        /**
         * 剩余积分
         */
        var transAfterPointBalance: String? = null
            private set
        var transReceiptsTxt: String? = null
            private set
        var transReceiptsTxt2: String? = null
            private set
        var transID: String? = null
            private set
        /**
         * Stays null rather than empty when absent, so callers must null-check before iterating.
         */
        var records: List<MemberDeductMoneyDetailsRecord>? = null
            private set
    }
}
