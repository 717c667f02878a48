/*
 * Converts DiscountRecord entities, one at a time or as a list, into DiscountModel values by
 * passing each field through toDecimal or toNonNullString.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.discount

import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.discount.DiscountRecord

fun List<DiscountRecord>.transform(): List<DiscountModel> = map(DiscountRecord::transform)

fun DiscountRecord.transform(): DiscountModel =
    DiscountModel(
        toDecimal(discountAmount),
        toDecimal(discountRate),
        toNonNullString(discountReason),
        toNonNullString(foodName),
        toNonNullString(itemKey),
        toDecimal(originalPrice),
        toDecimal(price)
    )
