/*
 * Gives the order-head update call a response class of its own, with BaseResponse typed to one
 * OrderRecord.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.orderhead

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderRecord

class UpdateOrderHeadResponse : BaseResponse<OrderRecord>()
