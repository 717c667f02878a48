/*
 * Holds a food tag list and a food list together; both stay null until assigned.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

class FoodListModel {
    var mFoodTagList: List<FoodTagModel>? = null
    var mFoodList: List<FoodModel>? = null
}
