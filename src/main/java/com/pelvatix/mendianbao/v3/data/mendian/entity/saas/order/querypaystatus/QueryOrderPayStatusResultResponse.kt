/*
 * Types the pay-status query response payload as OrderPayStatusResultRecord through BaseResponse.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.querypaystatus

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class QueryOrderPayStatusResultResponse: BaseResponse<OrderPayStatusResultRecord>()
