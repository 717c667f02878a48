/*
 * Serves as a click handler for the order detail screen. For a tapped food, it asks the view model
 * whether the price may change, and only then opens a price dialog whose confirm listener is a
 * ModifyFoodPriceHandler built on the same detail view.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.detail

import com.pelvatix.mendianbao.v3.app.placeorder.dialog.ModifyFoodPriceDialog
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkFoodAllowModifyPrice
import com.pelvatix.mendianbao.v3.app.util.saveShow
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel

/**
 * Displays dialog for modifying food price
 *
 * @property orderDetailView OrderDetailView
 */
internal class ModifyFoodPriceAction(
    private val orderDetailView: OrderDetailView
) : (OrderFoodModel) -> Unit {

    override fun invoke(it: OrderFoodModel) {
        // A failed check returns before any dialog is built, so nothing appears.
        if (!orderDetailView.orderViewModel.checkFoodAllowModifyPrice(it)) return
        orderDetailView.context.run {
            ModifyFoodPriceDialog(this, it).apply {
                // The listener is set inside apply, before saveShow.
                onConfirmListener = ModifyFoodPriceHandler(orderDetailView)
            }.saveShow()
        }
    }
}
