/*
 * Constructs a new CancelPromotionEvent for the supplied order model, and reports that
 * constructor's name, owner and descriptor.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal object CancelPromotionRef : (OrderModel) -> CancelPromotionEvent {
    override fun invoke(orderModel: OrderModel): CancelPromotionEvent {
        return CancelPromotionEvent(orderModel)
    }

    val name: String
        get() = "<init>"

    fun getOwner() = CancelPromotionEvent::class

    fun getSignature() = "<init>(Lcom/pelvatix/mendianbao/v3/core/model/mendian/saas/order/common/OrderModel;)V"
}
