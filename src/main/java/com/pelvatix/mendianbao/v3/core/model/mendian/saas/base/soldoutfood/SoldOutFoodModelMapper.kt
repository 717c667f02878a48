/*
 * Builds SoldOutFoodModel from three sources: a stored SoldOutFoodRecord, a SoldOutPush entry, and
 * a FoodModel. The first two copy every field through the string, decimal and boolean converters
 * that match each model field's type. The third takes its quantities from the caller and its unit
 * from the food's first unit.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.util.toBoolean
import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.soldoutfood.SoldOutFoodRecord
import com.pelvatix.mendianbao.v3.push.data.msg.SoldOutPush
import java.math.BigDecimal

/**
 * Maps each record field to the model field of the same name; any field added to the model must be
 * added here and in the push mapping below.
 */
fun SoldOutFoodRecord.transform() = SoldOutFoodModel(
    unitKey = toNonNullString(unitKey),
    actionType = toNonNullString(actionType),
    foodKey = toNonNullString(foodKey),
    foodName = toNonNullString(foodName),
    unit = toNonNullString(unit),
    defaultQty = toDecimal(defaultQty),
    qty = toDecimal(qty),
    unitAdjuvantQty = toDecimal(unitAdjuvantQty),
    soldoutNegative = toNonNullString(soldoutNegative),
    unitAdjuvant = toNonNullString(unitAdjuvant),
    synchronizeDownPlatformFood = toBoolean(synchronizeDownPlatformFood),
    qtyAutoDownPlatformFood = toDecimal(qtyAutoDownPlatformFood)
)

/**
 * Mirrors the record mapping field for field, so models built from storage and from pushes are
 * filled the same way.
 */
fun SoldOutPush.SoldOutFood.transform() = SoldOutFoodModel(
    unitKey = toNonNullString(unitKey),
    actionType = toNonNullString(actionType),
    foodKey = toNonNullString(foodKey),
    foodName = toNonNullString(foodName),
    unit = toNonNullString(unit),
    defaultQty = toDecimal(defaultQty),
    qty = toDecimal(qty),
    unitAdjuvantQty = toDecimal(unitAdjuvantQty),
    soldoutNegative = toNonNullString(soldoutNegative),
    unitAdjuvant = toNonNullString(unitAdjuvant),
    synchronizeDownPlatformFood = toBoolean(synchronizeDownPlatformFood),
    qtyAutoDownPlatformFood = toDecimal(qtyAutoDownPlatformFood)
)

/**
 * units[0] needs at least one unit, and an empty list throws IndexOutOfBoundsException.
 * actionType, unitAdjuvantQty and unitAdjuvant keep their defaults, and soldoutNegative is fixed
 * to "0". Passing qty 0 gives a model whose isSoldOut is true.
 */
fun FoodModel.toSoldout(
    qty: BigDecimal,
    defaultQty: BigDecimal,
    synchronizeDownPlatformFood: Boolean = false,//同步至三方
    qtyAutoDownPlatformFood: BigDecimal = BigDecimal.ZERO//自动售罄数量
) = SoldOutFoodModel(
    unitKey = units[0].unitKey,
    foodKey = foodKey,
    foodName = foodName,
    unit = units[0].unit,
    qty = qty,
    defaultQty = defaultQty,
    soldoutNegative = "0",
    synchronizeDownPlatformFood = synchronizeDownPlatformFood,
    qtyAutoDownPlatformFood = qtyAutoDownPlatformFood
)
