/*
 * Pulls the SoldOutFoodRecord list out of a SetSoldOutFoodResponse as a Kotlin function object,
 * passing the response through checkSuccess first.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.soldoutfood.SetSoldOutFoodResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.soldoutfood.SoldOutFoodRecord

internal object SetSoldOutFoodRecordsExtractor
    : Function1<SetSoldOutFoodResponse, List<SoldOutFoodRecord>> {
    override fun invoke(input: SetSoldOutFoodResponse): List<SoldOutFoodRecord> {
        // Null data becomes an empty list, not an exception, unlike SoldOutFoodRecordsExtractor,
        // which throws when data is null.
        return input.checkSuccess().data ?: emptyList()
    }

}
