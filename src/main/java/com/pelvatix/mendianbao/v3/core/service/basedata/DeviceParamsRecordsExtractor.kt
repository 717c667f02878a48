/*
 * RxJava Function that unwraps a device parameters response into its parameter records, for use in
 * a map step of a stream.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.deviceparams.DeviceParamsRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.deviceparams.GetDeviceParamsResponse

import io.reactivex.functions.Function

private object DeviceParamsRecordsExtractor :
    Function<GetDeviceParamsResponse, List<DeviceParamsRecord>> {

    /**
     * checkSuccess runs first. A null data then throws NullDataException naming BaseRecordsData,
     * and a null records field becomes an empty list.
     */
    override fun apply(t: GetDeviceParamsResponse): List<DeviceParamsRecord> = (t
        .checkSuccess()
        .data
        ?: throw NullDataException(BaseRecordsData::class))
        .records
        ?: emptyList()

}
