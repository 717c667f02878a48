/*
 * Declares the round-pay-set response, whose payload is one OrderRecord from the common order
 * package.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.roundpayset

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderRecord

class RoundPaySetResponse : BaseResponse<OrderRecord>()
