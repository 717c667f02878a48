/*
 * Maps a stored set-food record to its model by converting the record's member list.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.SetFoodDetailJsonRecord

fun SetFoodDetailJsonRecord.transform(): SetFoodDetailJsonModel {
  return SetFoodDetailJsonModel(foodLst.transform())
}
