/*
 * Fast-pay reply that uses OrderRecord as its payload, the same shape as DiscountResponse and
 * FoodOperationResponse.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.fastpay

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderRecord

class FastPayResponse : BaseResponse<OrderRecord>()
