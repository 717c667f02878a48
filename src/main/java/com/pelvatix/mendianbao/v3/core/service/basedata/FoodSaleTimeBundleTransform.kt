/*
 * Exposes the transform extension on a list of FoodSaleTimeRecord as a Kotlin function object, so
 * that conversion to FoodSaleTimeBundle can be passed around as a value.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.foodselltime.FoodSaleTimeBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.foodselltime.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.foodselltime.FoodSaleTimeRecord

internal object FoodSaleTimeBundleTransform
    : Function1<List<FoodSaleTimeRecord>, FoodSaleTimeBundle> {
    override fun invoke(input: List<FoodSaleTimeRecord>): FoodSaleTimeBundle = input.transform()
}
