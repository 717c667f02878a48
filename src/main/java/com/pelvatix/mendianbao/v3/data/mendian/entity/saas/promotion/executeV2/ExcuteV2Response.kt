/*
 * Binds BaseResponse to BaseRecordsData of ExcuteV2Record, with an out projection so subtype
 * record data is assignable.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.executeV2

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class ExcuteV2Response: BaseResponse<BaseRecordsData<out ExcuteV2Record>>()
