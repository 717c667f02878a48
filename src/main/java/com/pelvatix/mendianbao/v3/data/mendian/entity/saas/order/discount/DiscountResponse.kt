/*
 * Discount reply whose payload is the shared OrderRecord rather than a dedicated type.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.discount

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderRecord

class DiscountResponse : BaseResponse<OrderRecord>()
