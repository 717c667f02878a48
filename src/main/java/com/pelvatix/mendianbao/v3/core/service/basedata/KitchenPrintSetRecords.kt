/*
 * Pulls the record list out of a kitchen print set response as an RxJava Function, passing the
 * response through checkSuccess before reading its data.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.kitchenprint.GetKitchenPrintSetResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.kitchenprint.KitchenPrintRecord

import io.reactivex.functions.Function

internal object KitchenPrintSetRecords : Function<GetKitchenPrintSetResponse, List<KitchenPrintRecord>> {
    override fun apply(it: GetKitchenPrintSetResponse): List<KitchenPrintRecord> {
        // Null data throws NullDataException naming BaseRecordsData, while null records below
        // become an empty list, so the two cases stay apart.
        val data = it.checkSuccess().data ?: throw NullDataException(BaseRecordsData::class)
        return data.records ?: emptyList()
    }
}
