/*
 * Gives the get-order-by-key call its own response type, with BaseResponse typed to a single
 * OrderRecord.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.orderbykey

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderRecord

class GetOrderByKeyResponse : BaseResponse<OrderRecord>()
