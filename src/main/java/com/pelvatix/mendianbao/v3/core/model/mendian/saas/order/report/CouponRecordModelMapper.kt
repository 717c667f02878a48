/*
 * Maps one coupon record response item onto CouponRecordLstModel.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report

import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.report.CouponRecordResponse

/**
 * Name and value go through toNonNullString to fit the model's non-null fields, while giftNum is
 * copied as is.
 */
fun CouponRecordResponse.Data.transform(): CouponRecordLstModel {

    return CouponRecordLstModel(
        giftName = this.giftName.toNonNullString(),
        giftNum = this.giftNum,
        giftValue = this.giftValue.toNonNullString()
    )

}
