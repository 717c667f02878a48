/*
 * Opens the free-food dialog for an order line once checkFoodAllowFree passes with the view's
 * minimum operation quantity. The dialog's chosen quantity and reason go to the view model's
 * freeFood.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.detail

import com.pelvatix.mendianbao.v3.app.placeorder.dialog.FreeFoodDialog
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkFoodAllowFree
import com.pelvatix.mendianbao.v3.app.util.saveShow
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel

class FreeFoodHandler(private val view: OrderDetailView) : (OrderFoodModel) -> Unit {

    override fun invoke(it: OrderFoodModel) {
        // If the check fails, the handler returns and no dialog is shown.
        if (!view.orderViewModel.checkFoodAllowFree(it, OrderDetailView.MIN_FOOD_OPERATION_QUANTITY)) {
            return
        }

        FreeFoodDialog(view.context, it) { quantity, reason ->
            view.orderViewModel.freeFood(it, quantity, reason)
        }.saveShow()
    }
}
