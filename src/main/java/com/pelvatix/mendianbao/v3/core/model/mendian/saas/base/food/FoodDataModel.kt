/*
 * Pairs a list of food tags with a list of foods.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

data class FoodDataModel(
        val foodTagList: List<FoodTagModel>,
        val foodList: List<FoodModel>
)
