/*
 * Handles rejecting several foods at once. After checkAllFoodAllowReject passes for the whole
 * list, the list is rejected in a single bulkRejectFood call.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.detail

import com.pelvatix.mendianbao.v3.app.placeorder.dialog.BulkRejectFoodDialog
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkAllFoodAllowReject
import com.pelvatix.mendianbao.v3.app.util.saveShow
import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel

internal class RejectFoodsAction(
    private val orderDetailView: OrderDetailView
) : (List<OrderFoodModel>) -> Unit {

    override fun invoke(it: List<OrderFoodModel>) {
        if (!orderDetailView.orderViewModel.checkAllFoodAllowReject(it)) return
        // One submitted food is enough to require the reject-food right and a reason dialog for
        // the whole batch.
        if (it.any { it.isSubmitted }) {
            with(orderDetailView.context) {
                validateRight(RightType.PLACEORDER_REJECT_FOOD) {
                    BulkRejectFoodDialog(this) { reason ->
                        orderDetailView.orderViewModel.bulkRejectFood(it, reason)
                    }.saveShow()
                }
            }
        } else {
            // When no food is submitted, the batch goes straight through, using the overload that
            // takes no reason.
            orderDetailView.orderViewModel.bulkRejectFood(it)
        }
    }
}
