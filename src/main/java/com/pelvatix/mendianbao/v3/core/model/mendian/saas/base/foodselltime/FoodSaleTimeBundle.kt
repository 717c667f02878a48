/*
 * Wraps a map of sale times keyed by food ID, where getFoodSaleTime returns null for an unknown
 * ID, so callers can check contains first.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.foodselltime

class FoodSaleTimeBundle(val foodSaleTimeMap: Map<String, FoodSaleTimeModel>) {

  fun contains(foodId: String) = foodSaleTimeMap.containsKey(foodId)

  fun getFoodSaleTime(foodId: String) = foodSaleTimeMap[foodId]

  override fun toString(): String {
    return "FoodSellTimeBundle(foodSellTimeMap=$foodSaleTimeMap)"
  }
}
