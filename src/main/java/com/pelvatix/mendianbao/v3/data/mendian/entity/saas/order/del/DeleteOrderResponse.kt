/*
 * Typed reply for deleting an order, whose payload class carries no fields.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.del

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class DeleteOrderResponse : BaseResponse<DeleteOrderResponse.Data>() {
    class Data {
    }
}
