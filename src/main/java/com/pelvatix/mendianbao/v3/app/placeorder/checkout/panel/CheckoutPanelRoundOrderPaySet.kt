package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

/**
 * Rounds the order's pay set, then goes on to cash checkout. CheckoutPanelRoundOrderCash reaches
 * the panel through this holder.
 */
class CheckoutPanelRoundOrderPaySet(
        val panel: CheckoutPanel
) : (OrderModel) -> Unit  {

    override fun invoke(it: OrderModel) {
        // The first two parameters keep their defaults; on success, check out with cash
        panel.orderViewModel.roundOrderPaySet(
                onSuccess = CheckoutPanelRoundOrderCash(this)
        )
    }
}
