/*
 * Holds a set food's member list, and deepCopy copies each member as well as the list itself.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import java.io.Serializable

data class SetFoodDetailJsonModel(var foodLst: List<FoodSetModel> = listOf()) : Serializable {
  fun deepCopy(): SetFoodDetailJsonModel {
    return copy(foodLst = foodLst.map { it.deepCopy() })
  }
}
