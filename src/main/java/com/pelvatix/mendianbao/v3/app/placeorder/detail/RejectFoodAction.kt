/*
 * Decides what a reject request on one food does. It tries cases in a fixed order and stops at the
 * first that applies: cancel a promotion, cancel the free quantity, or reject. Only the reject
 * path runs checkFoodAllowReject with the view's minimum operation quantity. Pending or saved
 * foods are rejected outright, while other foods need the reject-food right and a dialog.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.detail

import com.pelvatix.mendianbao.v3.app.placeorder.dialog.RejectFoodDialog
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkFoodAllowReject
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderCanModify
import com.pelvatix.mendianbao.v3.app.util.saveShow
import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel

import java.math.BigDecimal

/**
 * Rejects a food
 *
 * @property orderDetailView OrderDetailView
 */
internal class RejectFoodAction(
    private val orderDetailView: OrderDetailView
) : (OrderFoodModel) -> Unit {

    override fun invoke(it: OrderFoodModel) {
        // This order-level check runs before every case, so a blocked order also stops promotion
        // and free cancellation.
        if (!orderDetailView.orderViewModel.checkOrderCanModify()) return
        // Promotion cancel is tried first, so a food that also has a free quantity only loses its
        // promotion on this call.
        if (it.canCancelPromotion) {
            orderDetailView.orderViewModel.cancelFoodPromotion(it)
            return
        }

        // Any positive foodSendNumber, such as 0.5, goes to cancelFree instead of rejection; zero
        // falls through.
        if (it.foodSendNumber > BigDecimal.ZERO) {
            orderDetailView.orderViewModel.cancelFree(it)
            return
        }

        if (!orderDetailView.orderViewModel
                .checkFoodAllowReject(it, OrderDetailView.MIN_FOOD_OPERATION_QUANTITY)
        ) return

        // This path has no dialog and no right check: the whole maxRejectQuantity is rejected with
        // an empty reason.
        if (it.isPendingOrSavedFood()) {
            orderDetailView.orderViewModel.rejectFood(it, it.maxRejectQuantity, "")
        } else {
            with(orderDetailView.context) {
                // The dialog is only built inside the block passed to validateRight.
                validateRight(RightType.PLACEORDER_REJECT_FOOD) {
                    RejectFoodDialog(this, it) { quantity, reason ->
                        orderDetailView.orderViewModel.rejectFood(it, quantity, reason)
                    }.saveShow()
                }
            }
        }
    }
}
