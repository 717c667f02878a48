/*
 * Immutable value describing one discount line: amounts, rate, reason, item identifiers and
 * prices, built from DiscountRecord by transform.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.discount

import java.math.BigDecimal

data class DiscountModel(
    val discountAmount: BigDecimal,
    val discountRate: BigDecimal,
    val discountReason: String,
    val foodName: String,
    val itemKey: String,
    val originalPrice: BigDecimal,
    val price: BigDecimal
)
