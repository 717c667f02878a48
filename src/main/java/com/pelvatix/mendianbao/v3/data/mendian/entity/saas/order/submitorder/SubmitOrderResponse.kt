/*
 * Types the submit-order reply as a base response whose payload is a single OrderRecord.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.submitorder

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderRecord

class SubmitOrderResponse : BaseResponse<OrderRecord>()
