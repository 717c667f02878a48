/*
 * Builds a FoodSaleTimeBundle from either stored records or pushed messages by converting each
 * entry and keying it by foodID, and when two entries share an ID the later one wins.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.foodselltime

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.foodselltime.FoodSaleTimeRecord
import com.pelvatix.mendianbao.v3.push.data.msg.FoodSaleTimePush

fun List<FoodSaleTimeRecord>.transform(): FoodSaleTimeBundle {
  return FoodSaleTimeBundle(map { it.transform() }.associateBy { it.foodID })
}

fun List<FoodSaleTimePush.FoodSellTime>.pushTransform(): FoodSaleTimeBundle {
  return FoodSaleTimeBundle(map { it.transform() }.associateBy { it.foodID })
}
