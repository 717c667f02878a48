/*
 * Wraps the given order in a new ResetPromotionEvent per call; as an object of function type, it
 * can be passed wherever a plain lambda is expected.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal object ResetPromotionEventFactory : (OrderModel) -> ResetPromotionEvent {
    override fun invoke(orderModel: OrderModel): ResetPromotionEvent {
        return ResetPromotionEvent(orderModel)
    }
}
