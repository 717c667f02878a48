/*
 * Maps FoodSetRecord entities to FoodSetModel values, either one at a time or across a nullable
 * list, and passes the category name through toNonNullString.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodSetRecord

/**
 * The arguments are positional, so their order must track the FoodSetModel constructor.
 */
fun FoodSetRecord.transform() = FoodSetModel(
        canSwitch,
        chooseCount,
        foodCategoryName.toNonNullString(),
        items.transform()
)

fun List<FoodSetRecord>?.transform() = this.mapNonNull(FoodSetRecord::transform)
