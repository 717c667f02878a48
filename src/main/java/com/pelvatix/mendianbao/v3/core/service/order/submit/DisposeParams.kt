/*
 * Holds the order to dispose plus an optional reason, which defaults to empty. buildOrderJson
 * sends only the order key, with the reason as the remark.
 */
package com.pelvatix.mendianbao.v3.core.service.order.submit

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

class DisposeParams(order: OrderModel, val reason: String = "") :
        SubmitOrderParams(order, SubmitOrderParams.ActionType.DISPOSE, false) {

    class OrderJson(
            val saasOrderKey: String,
            val saasOrderRemark: String = ""
    )

    override fun buildOrderJson(): Any = OrderJson(
            saasOrderKey = order.saasOrderKey,
            saasOrderRemark = reason
    )

}
