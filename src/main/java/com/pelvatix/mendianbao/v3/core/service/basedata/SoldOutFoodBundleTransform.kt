/*
 * Exposes the transform extension on a list of SoldOutFoodRecord as a Kotlin function object, so
 * the conversion to SoldOutFoodBundle can be passed around as a value.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.soldoutfood.SoldOutFoodRecord

internal object SoldOutFoodBundleTransform
    : Function1<List<SoldOutFoodRecord>, SoldOutFoodBundle> {

    override fun invoke(input: List<SoldOutFoodRecord>): SoldOutFoodBundle {
        return input.transform()
    }
}
