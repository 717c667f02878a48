/*
 * Wraps a promotion-list result whose payload holds only an integer order count.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.list

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetPromotionLstResponse : BaseResponse<GetPromotionLstResponse.Data>() {
    class Data(
        var orderCount: Int,
    )
}
