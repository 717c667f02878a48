/*
 * Typed response for posting stored money. Its Data payload holds receipt text, card, customer,
 * operator and transaction identifiers returned by the call.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.store

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class PostStoreMoneyResponse : BaseResponse<PostStoreMoneyResponse.Data>() {
    /**
     * Every constructor parameter has a default, so Data() builds with all strings null and
     * payStatus at 0.
     */
    class Data(
            val transReceiptsTxt2: String? = null,
            val transReceiptsTxt: String? = null,
            val save_pay_thirdPartyName: String? = null,
            val transID: String? = null,
            val cardID: String? = null,
            val transShopName: String? = null,
            val cardNO: String? = null,
            val customerMobile: String? = null,
            val payStatus: Int = 0,
            val customerName: String? = null,
            val operator: String? = null,
            val linkOrderNo: String? = null,
            val payFlag: String? = null
    )
}
