/*
 * Describes what can be chosen in a set meal: groups of dishes, each with a quota of how many may
 * be picked, plus a count of how many of each dish were picked. The set counts as complete once no
 * group can take more, meaning each group's summed orderedNumber has reached its chooseCount.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import java.io.Serializable
import java.math.BigDecimal

class SetFoodDetailModel : Serializable {

    var foodList: List<SetItemModel>? = null

    class SetItemModel : Serializable {
        var foodCategoryName: String? = null
        var items: List<FoodItemModel>? = null
        var canSwitch: Boolean = false
        var chooseCount: Int = 0

        fun getTotalOrderedNumber(): Int {
            var result = 0
            if (items.isNullOrEmpty()) return result
            for (item in items!!) {
                result += item.orderedNumber
            }
            return result
        }

        /**
         * With chooseCount 2 and dishes ordered 1 and 0, the total is 1, which is below 2, so more
         * may be picked. At a total of 2 or more it returns false, and a chooseCount of 0 never
         * allows more.
         */
        fun canSelectMore(): Boolean {
            return getTotalOrderedNumber() < chooseCount
        }

        class FoodItemModel : Serializable {
            var selected: Boolean = false
            var foodKey: String? = null
            var foodName: String? = null
            var unit: String? = null
            var addPrice: BigDecimal? = null
            var foodModel: FoodModel? = null
            var number: BigDecimal? = null
            var price: BigDecimal? = null
            var foodEstimateCost: BigDecimal? = null
            var unitKey: String? = null
            var orderedNumber = 0

            fun getImageUrl(): String {
                return foodModel?.buildFrontImageUrl() ?: ""
            }

            /**
             * Joins the key and the unit key with no separator, and throws if either is null.
             */
            fun getFoodUnitKey(): String = "${foodKey!!}${unitKey!!}"

            fun hasImage() = foodModel?.isHasImage == true
        }

    }

    /**
     * A null or empty list counts as complete. Otherwise it returns false at the first group that
     * can still take more.
     */
    fun isComplete(): Boolean {
        if (foodList.isNullOrEmpty()) return true
        foodList?.forEach { item ->
            if (item.canSelectMore()) return false
        }
        return true
    }
}
