/*
 * Narrows a food list to the foods offered for an order sub-type by matching each takeawayTag
 * against TakeAwayTagStatus values: HALL, TAKE_AWAY and PICK_UP each accept their own tag, ALL,
 * and the two combined tags naming them.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType

fun getFoodsByOrderSubType(allFoods: List<FoodModel>, orderSubType: OrderSubType): List<FoodModel> {
    var myFoods: List<FoodModel> = allFoods
    // Example: a food tagged HALL_TAKE_AWAY is kept for HALL and TAKE_AWAY but dropped for
    // PICK_UP; other sub-types return allFoods itself, not a copy.
    when (orderSubType) {
        OrderSubType.HALL -> {
            myFoods = getHallFoods(allFoods)
        }
        OrderSubType.TAKE_AWAY -> {
            myFoods = getTakeAwayFoods(allFoods)
        }
        OrderSubType.PICK_UP -> {
            myFoods = getPickUpFoods(allFoods)
        }
        else -> {
            // 保持不动，全都展示
        }
    }
    return myFoods
}

private fun getHallFoods(allFoods: List<FoodModel>):List<FoodModel> {
    // filter keeps input order; a tag matching none of the listed values is dropped.
    return allFoods.filter {
        it.takeawayTag == TakeAwayTagStatus.HALL.value
        || it.takeawayTag == TakeAwayTagStatus.ALL.value
        || it.takeawayTag == TakeAwayTagStatus.HALL_TAKE_AWAY.value
        || it.takeawayTag == TakeAwayTagStatus.HALL_PICK_UP.value
    }
}

private fun getTakeAwayFoods(allFoods: List<FoodModel>):List<FoodModel> {
    return allFoods.filter {
        it.takeawayTag == TakeAwayTagStatus.TAKE_AWAY.value
        || it.takeawayTag == TakeAwayTagStatus.TAKE_AWAY_PICK_UP.value
        || it.takeawayTag == TakeAwayTagStatus.HALL_TAKE_AWAY.value
        || it.takeawayTag == TakeAwayTagStatus.ALL.value
    }
}

private fun getPickUpFoods(allFoods: List<FoodModel>):List<FoodModel> {
    return allFoods.filter {
        it.takeawayTag == TakeAwayTagStatus.PICK_UP.value || it.takeawayTag == TakeAwayTagStatus.ALL.value|| it.takeawayTag == TakeAwayTagStatus.TAKE_AWAY_PICK_UP.value|| it.takeawayTag == TakeAwayTagStatus.HALL_PICK_UP.value
    }
}

@JvmName("getFoodsByOrderSubTypeOf")
fun List<FoodModel>.getFoodsByOrderSubType(orderSubType: OrderSubType): List<FoodModel> =
    getFoodsByOrderSubType(this, orderSubType)
