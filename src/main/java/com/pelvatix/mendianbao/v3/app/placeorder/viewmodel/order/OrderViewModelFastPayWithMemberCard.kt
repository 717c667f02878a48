/*
 * Maps an OrderModel to a new CheckoutOrderEvent through invoke, offering that constructor as a
 * one-argument function value.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object OrderViewModelFastPayWithMemberCard : Function1<OrderModel, CheckoutOrderEvent> {

    override fun invoke(orderModel: OrderModel) = CheckoutOrderEvent(orderModel)

    /**
     * Owner, name and signature together identify the CheckoutOrderEvent constructor that takes an
     * OrderModel, which is the same constructor invoke calls.
     */
    fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CheckoutOrderEvent::class.java)
    }

    val name: String
        get() {
            return "<init>"
        }

    fun getSignature(): String {
        return "<init>(Lcom/pelvatix/mendianbao/v3/core/model/mendian/saas/order/common/OrderModel;)V"
    }
}
