/*
 * Types BaseResponse to a BaseRecordsData of OrderRecord; the out projection also accepts
 * BaseRecordsData built for any OrderRecord subtype, read back as OrderRecord.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.orderwithdirection

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderRecord

class GetOrderWithDirectionResponse : BaseResponse<BaseRecordsData<out OrderRecord>>()
