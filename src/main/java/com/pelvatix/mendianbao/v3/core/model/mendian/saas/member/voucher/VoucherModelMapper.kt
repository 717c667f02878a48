/*
 * Converts a VoucherRecord from the data layer into the core VoucherModel, matching fields by
 * name. Fifteen fields go through toNonNullString and the three amounts (stageAmount,
 * voucherFaceValueAmount, voucherPrice) through toDecimal to fit the model's non-null String and
 * BigDecimal types.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.voucher

import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.voucher.VoucherRecord

/**
 * Named arguments tie each record field to its model field, so reordering the model's constructor
 * parameters keeps this mapping correct, and a new model field without a default stops compiling
 * here until it is mapped.
 */
fun VoucherRecord.transform(): VoucherModel {
    return VoucherModel(
            couponItemIDs = this.couponItemIDs.toNonNullString(),
            crmChannelID = this.crmChannelID.toNonNullString(),
            discountType = this.discountType.toNonNullString(),
            giftCount = this.giftCount.toNonNullString(),
            giftShareType = this.giftShareType.toNonNullString(),
            giftType = this.giftType.toNonNullString(),
            giveFoodCount = this.giveFoodCount.toNonNullString(),
            maxDeductionAmount = this.maxDeductionAmount.toNonNullString(),
            minConsuAmount = this.minConsuAmount.toNonNullString(),
            printText = this.printText.toNonNullString(),
            stageAmount = this.stageAmount.toDecimal(),
            supportOrderTypeLst = this.supportOrderTypeLst.toNonNullString(),
            transID = this.transID.toNonNullString(),
            voucherFaceValueAmount = this.voucherFaceValueAmount.toDecimal(),
            voucherID = this.voucherID.toNonNullString(),
            voucherName = this.voucherName.toNonNullString(),
            voucherPasswords = this.voucherPasswords.toNonNullString(),
            voucherPrice = this.voucherPrice.toDecimal()
    )
}
