/*
 * Holds the current sale-time rules per food, keyed by foodID, and answers whether a given food
 * can be sold. setFoodTimeOut or reset replaces the bundle wholesale. isFoodCanSell reads it
 * through the synchronized getter and defers to the matching entry's own isFoodCanSell.
 */
package com.pelvatix.mendianbao.v3.core.interactor.sell_time

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.foodselltime.FoodSaleTimeBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.foodselltime.FoodSaleTimeModel

class FoodSaleTimeManager {

    companion object {
        private const val LOG_TAG = "FoodSaleTimeManager"
    }

    @get:Synchronized
    var foodSaleTimeBundle: FoodSaleTimeBundle = FoodSaleTimeBundle(emptyMap())
        private set

    @Synchronized
    fun reset() = setFoodTimeOut(emptyList())

    @Synchronized
    fun setFoodTimeOut(bundle: FoodSaleTimeBundle?) {
        // A null bundle falls back to an empty one, which makes every food sellable.
        foodSaleTimeBundle = bundle ?: FoodSaleTimeBundle(emptyMap())
    }

    @Synchronized
    fun setFoodTimeOut(timeOuts: List<FoodSaleTimeModel>?) {
        foodSaleTimeBundle = timeOuts?.let {
            val map = mutableMapOf<String, FoodSaleTimeModel>()

            // A later entry with the same foodID overwrites an earlier one.
            for (item in it) map[item.foodID] = item

            FoodSaleTimeBundle(map)
        } ?: FoodSaleTimeBundle(emptyMap())
    }

    // Food without a sale-time entry can always be sold
    fun isFoodCanSell(food: FoodModel?): Boolean {
        // A null food is looked up under an empty key rather than returned from early.
        val foodID = food?.foodID ?: ""

        return foodSaleTimeBundle.getFoodSaleTime(foodID)?.isFoodCanSell() ?: true
    }
}
