/*
 * Pulls the record list out of a pay subject list response as an RxJava Function, calling
 * checkSuccess on the response before its data is read.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paysubject.GetPaySubjectLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paysubject.PaySubjectRecord

import io.reactivex.functions.Function

internal object PaySubjectRecords : Function<GetPaySubjectLstResponse, List<PaySubjectRecord>> {
    override fun apply(it: GetPaySubjectLstResponse): List<PaySubjectRecord> {
        // Absent data throws NullDataException, while absent records return an empty list, so
        // callers get an error only for a missing data block.
        val data = it.checkSuccess().data ?: throw NullDataException(BaseRecordsData::class)
        return data.records ?: emptyList()
    }
}
