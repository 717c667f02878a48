/*
 * Response whose payload is the shared OrderRecord, like the promotion cancel and execute
 * responses.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.group

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderRecord

class MtVerifyResponse: BaseResponse<OrderRecord>()
