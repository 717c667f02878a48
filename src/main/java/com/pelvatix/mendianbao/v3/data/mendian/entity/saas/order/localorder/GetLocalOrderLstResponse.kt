/*
 * Types a response whose payload is a BaseRecordsData of order records; the out projection accepts
 * data typed with any OrderRecord subtype and reads items back as OrderRecord.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.localorder

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderRecord

class GetLocalOrderLstResponse : BaseResponse<BaseRecordsData<out OrderRecord>>()
