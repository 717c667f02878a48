/*
 * Response type whose payload is the shared OrderRecord rather than a nested class of its own.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.gift

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderRecord

class TrdGiftCardDeductResponse: BaseResponse<OrderRecord>()
