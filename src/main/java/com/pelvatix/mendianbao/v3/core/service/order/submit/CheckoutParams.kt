/*
 * Parameters for a checkout action, carrying an optional page size and an invoice print value into
 * the submit JSON; a null pageSize also makes checkout skip generating print content.
 */
package com.pelvatix.mendianbao.v3.core.service.order.submit

import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

class CheckoutParams(
        order: OrderModel,
        val pageSize: PageSize? = null,
        isFjz: Boolean,
        val printInvoice: String,
        isPrintCheckoutOrder: IsPrint = IsPrint.YES) : SubmitOrderParams(order, ActionType.CHECKOUT, isFjz, isPrintCheckoutOrder) {

    override fun buildOrderJson(): Any {
        return order.toSubmitOrderParam(pageSize, isFjz, printInvoice)
    }
}
