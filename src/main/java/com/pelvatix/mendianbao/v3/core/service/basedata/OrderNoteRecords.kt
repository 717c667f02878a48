/*
 * Pulls the record list out of an order note list response as an RxJava Function, running
 * checkSuccess on the response before touching its data.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ordernote.GetOrderNoteLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ordernote.OrderNoteRecord

import io.reactivex.functions.Function

internal object OrderNoteRecords : Function<GetOrderNoteLstResponse, List<OrderNoteRecord>> {
    override fun apply(it: GetOrderNoteLstResponse): List<OrderNoteRecord> {
        // No data block throws NullDataException tagged with BaseRecordsData, and null records
        // below return an empty list.
        val data = it.checkSuccess().data ?: throw NullDataException(BaseRecordsData::class)
        return data.records ?: emptyList()
    }
}
