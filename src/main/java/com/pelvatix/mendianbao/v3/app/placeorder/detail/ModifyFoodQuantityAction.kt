/*
 * Works like the price action, but for quantity. It checks that the food's quantity may change,
 * then opens a quantity dialog whose result goes to modifyFoodQuantity.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.detail

import com.pelvatix.mendianbao.v3.app.placeorder.dialog.ModifyFoodQuantityDialog
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkFoodAllowModifyQuantity
import com.pelvatix.mendianbao.v3.app.util.saveShow
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel

internal class ModifyFoodQuantityAction(
    private val orderDetailView: OrderDetailView
) : (OrderFoodModel) -> Unit {

    override fun invoke(it: OrderFoodModel) {
        if (!orderDetailView.orderViewModel.checkFoodAllowModifyQuantity(it)) return
        orderDetailView.context.run {
            // The callback captures the food passed to invoke, so the chosen quantity is applied
            // to the same food the dialog was opened for.
            ModifyFoodQuantityDialog(this, it) { quantity ->
                orderDetailView.orderViewModel.modifyFoodQuantity(it, quantity)
            }.saveShow()
        }
    }
}
