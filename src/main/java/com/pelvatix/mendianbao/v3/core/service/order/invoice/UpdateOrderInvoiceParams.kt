/*
 * Carries the fields for updating an order's invoice and turns them into a flat string map keyed
 * by the order's saasOrderKey. The base OrderParams receives the order with false, and both
 * BigDecimal values pass through removeTrailingZeros before being sent.
 */
package com.pelvatix.mendianbao.v3.core.service.order.invoice

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import com.pelvatix.mendianbao.v3.core.service.OrderParams
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import java.math.BigDecimal

class UpdateOrderInvoiceParams(
        order: OrderModel,
        val invoiceTitle: String,
        val invoicedAmount: BigDecimal,
        val invoiceTaxRate: BigDecimal,
        val invoiceTaxpayerIdentCode: String)
    : OrderParams(order, false), BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        // Every value is sent as a string, and the title and taxpayer code go out exactly as
        // given, so empty strings are not filtered out.
        return hashMapOf(
                "saasOrderKey" to order.saasOrderKey,
                "invoiceTitle" to invoiceTitle,
                "invoicedAmount" to invoicedAmount.removeTrailingZeros(),
                "invoiceTaxRate" to invoiceTaxRate.removeTrailingZeros(),
                "invoiceTaxpayerIdentCode" to invoiceTaxpayerIdentCode
        )
    }
}
