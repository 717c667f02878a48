/*
 * Holds one coupon record row (a gift name, count and value), used as the type argument of
 * BaseLstResponse.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.report

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseLstResponse

class CouponRecordResponse: BaseLstResponse<CouponRecordResponse.Data>() {

    /**
     * The setters are private and nothing in this class assigns them, so outside code can only
     * read these fields.
     */
    class Data {
        var giftName: String? = null
            private set
        /**
         * A missing count reads as 0 rather than null.
         */
        var giftNum: Int = 0
            private set
        var giftValue: String? = null
            private set
    }
}
