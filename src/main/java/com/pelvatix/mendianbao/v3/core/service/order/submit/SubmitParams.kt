/*
 * Parameters for the plain submit action. They send ActionType.SUBMIT and build the order JSON
 * with no page size, so printing is always left to the server.
 */
package com.pelvatix.mendianbao.v3.core.service.order.submit

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

class SubmitParams(
    order: OrderModel,
    isFjz: Boolean,
    val printInvoice: String,
    isPrintCheckoutOrder: SubmitOrderParams.IsPrint = SubmitOrderParams.IsPrint.YES
) : SubmitOrderParams(order, SubmitOrderParams.ActionType.SUBMIT, isFjz, isPrintCheckoutOrder) {
    override fun buildOrderJson(): Any = order.toSubmitOrderParam(null, isFjz, printInvoice)
}
