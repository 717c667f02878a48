/*
 * Types the device-parameters response as a BaseResponse wrapping a BaseRecordsData of
 * DeviceParamsRecord entries.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.deviceparams

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetDeviceParamsResponse : BaseResponse<BaseRecordsData<DeviceParamsRecord>>()
