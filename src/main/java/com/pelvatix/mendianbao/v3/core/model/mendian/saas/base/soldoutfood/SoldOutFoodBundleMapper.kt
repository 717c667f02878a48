/*
 * Builds a sold-out bundle from push messages or stored records, converting each entry and keying
 * it by food-unit key.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.soldoutfood.SoldOutFoodRecord
import com.pelvatix.mendianbao.v3.push.data.msg.SoldOutPush

fun List<SoldOutPush.SoldOutFood>.pushTransform(): SoldOutFoodBundle {
    // With duplicate keys, the last entry wins.
    return SoldOutFoodBundle(soldOutMap = map { it.transform() }.associateBy { it.foodUnitKey })
}

fun List<SoldOutFoodRecord>.transform(): SoldOutFoodBundle {
    return SoldOutFoodBundle(soldOutMap = map { it.transform() }.associateBy { it.foodUnitKey })
}
