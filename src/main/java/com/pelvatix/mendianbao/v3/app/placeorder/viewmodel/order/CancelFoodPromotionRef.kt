/*
 * Produces a CancelPromotionEvent from an order model exactly as CancelPromotionRef does; the two
 * objects differ only in name.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal object CancelFoodPromotionRef : (OrderModel) -> CancelPromotionEvent {
    override fun invoke(orderModel: OrderModel): CancelPromotionEvent {
        return CancelPromotionEvent(orderModel)
    }

    val name: String
        get() = "<init>"

    /**
     * getOwner and getSignature point at the CancelPromotionEvent constructor that invoke calls.
     */
    fun getOwner() = CancelPromotionEvent::class

    fun getSignature() = "<init>(Lcom/pelvatix/mendianbao/v3/core/model/mendian/saas/order/common/OrderModel;)V"
}
