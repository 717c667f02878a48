/*
 * Gives the order pay-set call a separate response class, with BaseResponse typed to one
 * OrderRecord.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.orderpayset

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderRecord

class OrderPaySetResponse : BaseResponse<OrderRecord>()
