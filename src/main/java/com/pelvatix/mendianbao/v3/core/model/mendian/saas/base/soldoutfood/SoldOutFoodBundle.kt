/*
 * Wraps a map of sold-out entries keyed by food-unit key and answers lookups on it. Each overload
 * derives the key from a food, a food with a unit, or an order food, then delegates to the
 * string-key method.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodUnitModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel

class SoldOutFoodBundle(val soldOutMap: Map<String, SoldOutFoodModel>) {

    /**
     * Marked operator so callers can write key in bundle.
     */
    operator fun contains(foodUnitKey: String): Boolean {
        return soldOutMap.containsKey(foodUnitKey)
    }

    fun contains(foodModel: FoodModel, unit: FoodUnitModel): Boolean {
        return contains(foodUnitKey = foodModel.getFoodUnitKey(unit))
    }

    /**
     * Returns null when the key is absent.
     */
    fun getSoldOut(foodUnitKey: String): SoldOutFoodModel? {
        return soldOutMap[foodUnitKey]
    }

    fun getSoldOut(foodModel: FoodModel, unit: FoodUnitModel): SoldOutFoodModel? {
        return getSoldOut(foodUnitKey = foodModel.getFoodUnitKey(unit))
    }

    fun getSoldOut(orderFood: OrderFoodModel): SoldOutFoodModel? {
        return getSoldOut(orderFood.getFoodUnitKey())
    }

    fun getSoldOut(food: FoodModel): SoldOutFoodModel? {
        return getSoldOut(food.getFoodUnitKey())
    }

    /**
     * Overridden because a plain class has no generated toString.
     */
    override fun toString(): String {
        return "SoldOutFoodBundle(soldOutMap=$soldOutMap)"
    }
}
