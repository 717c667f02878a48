/*
 * Routes two kinds of food records through one CloudFoodMapper built when the object is first
 * used, passing its nullable result back unchanged.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord

object FoodListModelMapper {

    private val sCloudMapper = CloudFoodMapper()

    fun transformCloud(records: List<FoodRecord>, tags: List<FoodTagRecord>): FoodListModel? {
        return sCloudMapper.transform(records, tags)
    }

    /**
     * This overload takes a flatUnit flag instead of tags and returns only a food list, not a
     * FoodListModel.
     */
    fun transformCloud(records: List<FoodRecord>, flatUnit: Boolean): List<FoodModel>? {
        return sCloudMapper.transformFood(records, flatUnit)
    }

}
