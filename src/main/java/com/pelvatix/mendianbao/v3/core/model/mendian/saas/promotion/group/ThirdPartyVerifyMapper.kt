/*
 * Turns third-party verification records from the data layer into ThirdPartyVerifyModel values,
 * one model per record, passing each field through the util conversion helpers to get BigDecimal
 * amounts, a Long use time and String text.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.group

import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toNonNullLong
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.group.ThirdPartyVerifyRecord

/**
 * Maps in order, so the output has the same size and order as the input, and an empty list gives
 * an empty list.
 */
fun List<ThirdPartyVerifyRecord>.transform(): List<ThirdPartyVerifyModel> =
        this.map {
            it.transform()
        }

/**
 * Converts a single record; the list overload calls this for each element.
 */
fun ThirdPartyVerifyRecord.transform() =
        ThirdPartyVerifyModel(
                buyPrice = this.buyPrice.toDecimal(),
                due = this.due.toDecimal(),
                orderId = this.dealId.toNonNullString(),
                bizCost = this.bizCost.toDecimal(),
                dealId = this.dealId.toNonNullString(),
                dealValue = this.dealValue.toDecimal(),
                couponBuyPrice = this.couponBuyPrice.toDecimal(),
                useTime = this.useTime.toNonNullLong(),
                dealTitle = this.dealTitle.toNonNullString(),
                couponCode = this.couponCode.toNonNullString()
        )
