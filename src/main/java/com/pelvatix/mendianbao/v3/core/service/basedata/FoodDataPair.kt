/*
 * Holds a food-list response's food records and tags together.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodTagRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.GetFoodLstResponse

class FoodDataPair(val foods: List<FoodRecord>, val tags: List<FoodTagRecord>) {
    /**
     * A null records or tag list becomes an empty list, so neither property is ever null.
     */
    constructor(data: GetFoodLstResponse.Data) : this(data.records.orEmpty(), data.foodTagList.orEmpty())
}
