/*
 * Wraps the given order in a new TrdGiftCardDeductEvent each time it is called, acting as a
 * stateless singleton function value.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal object TrdGiftCardDeductEventFactory : (OrderModel) -> TrdGiftCardDeductEvent {
    override fun invoke(orderModel: OrderModel): TrdGiftCardDeductEvent {
        return TrdGiftCardDeductEvent(orderModel)
    }
}
