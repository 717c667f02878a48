/*
 * Converts FoodTagRecord entities into FoodTagModel instances, one at a time or across a nullable
 * list, and copies the fields straight through except isActive, which goes through toBoolean.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.toBoolean
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord

/**
 * Fourteen positional arguments follow the FoodTagModel constructor order; since most are String?,
 * a misplaced pair would still compile.
 */
fun FoodTagRecord.transform(): FoodTagModel = FoodTagModel(
        actionTime,
        paramsJson,
        groupID,
        foodIDs,
        isActive.toBoolean(),
        tagName,
        tagDesc,
        itemID,
        createBy,
        foodCount,
        tagType,
        action,
        shopID,
        userVisable

)

fun List<FoodTagRecord>?.transform() = this.mapNonNull(FoodTagRecord::transform)
