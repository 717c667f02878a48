/*
 * Maps a group-coupon pre-consume record into PrepareConsumeModel, turning counts into Int, prices
 * into decimals and texts into strings through the shared util converters.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.group

import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toNonNullInt
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.group.PrepareConsumeRecord

fun PrepareConsumeRecord.transform(): PrepareConsumeModel {
    // Arguments are positional and must follow the model's constructor order; the record's dealid
    // goes into the model's dealId, and the last argument, debitAmount, is the amount the coupon
    // can deduct.
    return PrepareConsumeModel(
        count.toNonNullInt(),
        couponBuyPrice.toDecimal(),
        couponCode.toNonNullString(),
        couponEndTime.toNonNullString(),
        dealBeginTime.toNonNullString(),
        dealid.toNonNullString(),
        dealPrice.toDecimal(),
        dealTitle.toNonNullString(),
        dealValue.toDecimal(),
        message.toNonNullString(),
        minConsume.toNonNullInt(),
        result.toNonNullInt(),
        debitAmount.toDecimal()
    )
}
