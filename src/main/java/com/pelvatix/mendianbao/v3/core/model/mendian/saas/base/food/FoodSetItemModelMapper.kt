/*
 * Builds FoodSetItemModel values from stored FoodSetItemRecord rows, either for a whole list or
 * one record at a time. Each field is normalized through the toNonNullString, toDecimal and
 * toBoolean helpers.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.toBoolean
import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodSetItemRecord

/**
 * Applies the single-record transform below to each record through mapNonNull.
 */
fun List<FoodSetItemRecord>?.transform(): List<FoodSetItemModel> {
    return this.mapNonNull(FoodSetItemRecord::transform)
}

/**
 * Only constructor fields are filled, so foodModel, orderedNumber and the transient fields keep
 * their defaults.
 */
fun FoodSetItemRecord.transform(): FoodSetItemModel {
    return FoodSetItemModel(
            unitKey = unitKey.toNonNullString(),
            foodKey = foodKey.toNonNullString(),
            number = number.toDecimal(),
            foodName = foodName.toNonNullString(),
            unit = unit.toNonNullString(),
            price = price.toDecimal(),
            addPrice = addPrice.toDecimal(),
            foodEstimateCost = foodEstimateCost.toDecimal(),
            selected = selected.toBoolean()
    )
}
