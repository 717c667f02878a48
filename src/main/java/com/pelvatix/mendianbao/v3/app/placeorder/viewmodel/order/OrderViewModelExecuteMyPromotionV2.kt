package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Stands for the constructor reference ::ExcuteByPromotionV2Event, so each OrderModel is emitted
 * as an ExcuteByPromotionV2Event.
 */
internal object OrderViewModelExecuteMyPromotionV2 : FunctionReference(1), Function1<OrderModel, ExcuteByPromotionV2Event> {

    override fun invoke(p1: OrderModel) = ExcuteByPromotionV2Event(p1)

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ExcuteByPromotionV2Event::class.java)
    }

    override val name: String
        get() {
            return "<init>"
        }

    override fun getSignature(): String {
        // JVM descriptor of the OrderModel constructor; it must match the parameter type of
        // invoke.
        return "<init>(Lcom/pelvatix/mendianbao/v3/core/model/mendian/saas/order/common/OrderModel;)V"
    }
}
