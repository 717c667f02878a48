/*
 * Pulls the record list out of a pay type list response as an RxJava Function, calling
 * checkSuccess on the response before reading its data.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paytype.GetPayTypeLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paytype.PayTypeRecord

import io.reactivex.functions.Function

internal object PayTypeRecords : Function<GetPayTypeLstResponse, List<PayTypeRecord>> {
    override fun apply(it: GetPayTypeLstResponse): List<PayTypeRecord> {
        // Null data throws NullDataException naming BaseRecordsData, and null records below become
        // an empty list.
        val data = it.checkSuccess().data ?: throw NullDataException(BaseRecordsData::class)
        return data.records ?: emptyList()
    }
}
