/*
 * Runs after the order's rounding pay setting succeeds and opens checkout on the holder's panel
 * with a cash pay subject and the order it receives.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.buildCashpaySubject
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

class CheckoutPanelRoundOrderCash(
        private val holder: CheckoutPanelRoundOrderPaySet
) : (OrderModel) -> Unit {

    override fun invoke(it: OrderModel) {
        holder.panel.openCheckOut(buildCashpaySubject(), it)
    }
}
