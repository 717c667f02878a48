/*
 * Produces a new ExcuteByPromotionV2Event from an OrderModel on each invoke, so this object can be
 * handed around as a function from an order to that event.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object OrderViewModelExecuteMyPromotionV2 : Function1<OrderModel, ExcuteByPromotionV2Event> {

    override fun invoke(orderModel: OrderModel) = ExcuteByPromotionV2Event(orderModel)

    fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ExcuteByPromotionV2Event::class.java)
    }

    val name: String
        get() {
            return "<init>"
        }

    /**
     * Describes the event's constructor: a single OrderModel parameter and a void return.
     */
    fun getSignature(): String {
        return "<init>(Lcom/pelvatix/mendianbao/v3/core/model/mendian/saas/order/common/OrderModel;)V"
    }
}
