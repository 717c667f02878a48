/*
 * Holds one discounted food line, where every field, the amounts and rates included, is a nullable
 * String.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.discount

class DiscountRecord(
        var discountAmount: String? = null,
        var discountRate: String? = null,
        var discountReason: String? = null,
        var foodName: String? = null,
        var itemKey: String? = null,
        var originalPrice: String? = null,
        var price: String? = null
)
