/*
 * Callback that passes a food line's new price and reason straight to the view model's
 * modifyFoodPrice, with no checks of its own.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.detail

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel

import java.math.BigDecimal

class ModifyFoodPriceHandler(private val view: OrderDetailView) : (OrderFoodModel, BigDecimal, String) -> Unit {
    override fun invoke(orderFood: OrderFoodModel, price: BigDecimal, reason: String) {
        view.orderViewModel.modifyFoodPrice(orderFood, price, reason)
    }
}
