/*
 * Holds one third-party verification in domain form, with amounts as BigDecimal, the use time as a
 * Long and identifiers as non-nullable Strings.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.group

import java.math.BigDecimal

data class ThirdPartyVerifyModel(
        val buyPrice: BigDecimal,
        val due: BigDecimal,
        val orderId: String,
        val bizCost: BigDecimal,
        val dealId: String,
        val dealValue: BigDecimal,
        val couponBuyPrice: BigDecimal,
        val useTime: Long,
        val dealTitle: String,
        val couponCode: String
)
