/*
 * Wraps the imported transform extension as a function object that maps a list of sold-out food
 * records to a single SoldOutFoodBundle.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.soldoutfood.SoldOutFoodRecord

internal object CloudSetSoldOutFoodLstTransform : (List<SoldOutFoodRecord>) -> SoldOutFoodBundle {
    /**
     * The whole input list goes into one bundle rather than one result per record.
     */
    override fun invoke(p1: List<SoldOutFoodRecord>): SoldOutFoodBundle = p1.transform()
}
