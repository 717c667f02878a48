/*
 * Turns a FoodSaleTimeResponse into its list of FoodSaleTimeRecord as a Kotlin function object,
 * passing the response through checkSuccess before reading its data.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.foodselltime.FoodSaleTimeRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.foodselltime.FoodSaleTimeResponse

internal object FoodSaleTimeRecordsExtractor
    : Function1<FoodSaleTimeResponse, List<FoodSaleTimeRecord>> {
    override fun invoke(input: FoodSaleTimeResponse): List<FoodSaleTimeRecord> {
        // A null data field gives an empty list rather than an error, so callers never receive
        // null.
        return input.checkSuccess().data ?: emptyList()
    }
}
