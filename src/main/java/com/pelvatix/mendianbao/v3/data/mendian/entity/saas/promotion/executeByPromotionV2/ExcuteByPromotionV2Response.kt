/*
 * Types BaseResponse with the shared OrderRecord, the same payload as the cancel and verify
 * responses.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.executeByPromotionV2

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderRecord

class ExcuteByPromotionV2Response: BaseResponse<OrderRecord>()
