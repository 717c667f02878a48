/*
 * Binds BaseResponse to a BaseRecordsData of UntreatedRecord, projected with out for covariant
 * reads.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.untreated

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetUntreatedResponse: BaseResponse<BaseRecordsData<out UntreatedRecord>>()
