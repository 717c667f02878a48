/*
 * Types the reset-promotion reply so that its payload is the shared OrderRecord rather than a
 * class of its own.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.resetpromotion

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderRecord

class ResetPromotionV2Response : BaseResponse<OrderRecord>() {
}
