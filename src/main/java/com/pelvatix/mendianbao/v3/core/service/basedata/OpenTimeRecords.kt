/*
 * Pulls the record list out of an open time list response as an RxJava Function, passing the
 * response through checkSuccess before reading its data.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.opentime.GetOpenTimeLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.opentime.OpenTimeRecord

import io.reactivex.functions.Function

internal object OpenTimeRecords : Function<GetOpenTimeLstResponse, List<OpenTimeRecord>> {
    override fun apply(it: GetOpenTimeLstResponse): List<OpenTimeRecord> {
        // Missing data throws NullDataException, which surfaces as an error signal when this runs
        // inside an Rx map.
        val data = it.checkSuccess().data ?: throw NullDataException(BaseRecordsData::class)
        return data.records ?: emptyList()
    }
}
