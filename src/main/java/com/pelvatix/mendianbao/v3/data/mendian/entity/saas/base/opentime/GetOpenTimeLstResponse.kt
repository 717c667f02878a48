package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.opentime

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

/**
 * @Description: 时段
 **/
class GetOpenTimeLstResponse : BaseResponse<BaseRecordsData<OpenTimeRecord>>()
