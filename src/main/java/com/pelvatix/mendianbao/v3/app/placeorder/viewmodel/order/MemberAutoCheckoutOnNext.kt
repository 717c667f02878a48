/*
 * Runs with an order result and hands the captured member deduction data to the observer's success
 * handler.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.member.MemberDeductMoneyModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal class MemberAutoCheckoutOnNext(
        private val observer: OrderViewModel.MemberAutoCheckoutObserver,
        private val data: MemberDeductMoneyModel
) : (OrderModel) -> Unit {
    /**
     * The incoming order argument is ignored, and nothing happens when onSuccess is null.
     */
    override fun invoke(order: OrderModel) {
        observer.onSuccess?.invoke(data)
    }
}
