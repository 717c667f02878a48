/*
 * Starts Wx face pay through the view model with the panel's context, and passes
 * CheckoutPanelWxFacePayResult to receive the resulting string.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

class CheckoutPanelWxFacePay(
        val panel: CheckoutPanel
) : (OrderModel) -> Unit {

    override fun invoke(order: OrderModel) {
        panel.orderViewModel.invokeWxFacePay(
            panel.context,
            CheckoutPanelWxFacePayResult( this)
        )
    }
}
