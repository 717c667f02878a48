/*
 * Turns a GetSoldOutFoodResponse into its list of SoldOutFoodRecord as a Kotlin function object,
 * passing the response through checkSuccess before reading its paged data.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.soldoutfood.GetSoldOutFoodResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.soldoutfood.SoldOutFoodRecord

internal object SoldOutFoodRecordsExtractor
    : Function1<GetSoldOutFoodResponse, List<SoldOutFoodRecord>> {

    override fun invoke(input: GetSoldOutFoodResponse): List<SoldOutFoodRecord> {
        // A null data object throws NullDataException naming BaseRecordsData, but data whose
        // records are null gives an empty list, so only the outer level is required.
        return (input.checkSuccess().data
                ?: throw NullDataException(BaseRecordsData::class))
                .records
                ?: emptyList()
    }
}
