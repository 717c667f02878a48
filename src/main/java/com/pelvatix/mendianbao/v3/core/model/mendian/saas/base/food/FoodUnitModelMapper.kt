/*
 * Converts FoodUnitRecord entities into FoodUnitModel, singly or as a list; string prices pass
 * through unchanged, while unitKey, unit, unitCode go through toNonNullString and price, vipPrice
 * through toDecimal to fit the model's non-null types.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodUnitRecord

/**
 * A null list yields an empty list, so callers never get null; output order and size follow the
 * input.
 */
fun List<FoodUnitRecord>?.transform(): List<FoodUnitModel> {
    return this?.map { it.transform() } ?: emptyList()
}

fun FoodUnitRecord.transform(): FoodUnitModel {
    return FoodUnitModel(
            onlineZtPrice = onlineZtPrice,
            originalPrice = originalPrice,
            specialPrice5 = specialPrice5,
            unitKey = toNonNullString(unitKey),
            specialPrice4 = specialPrice4,
            unit = toNonNullString(unit),
            specialPrice6 = specialPrice6,
            onlineTsPrice = onlineTsPrice,
            price = toDecimal(price),
            specialPrice3 = specialPrice3,
            specialPrice2 = specialPrice2,
            unitCode = toNonNullString(unitCode),
            vipPrice = toDecimal(vipPrice),
            onlineWmPrice = onlineWmPrice,
            wdPrice = wdPrice,
            specialPrice = null
    )
}
