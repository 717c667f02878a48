/*
 * Maps an order model to a fresh BulkSaveOrderEvent, and describes that constructor by its JVM
 * name, owning class and descriptor string.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal object BulkSaveOrderRef : (OrderModel) -> BulkSaveOrderEvent {
    override fun invoke(orderModel: OrderModel): BulkSaveOrderEvent {
        return BulkSaveOrderEvent(orderModel)
    }

    val name: String
        get() = "<init>"

    fun getOwner() = BulkSaveOrderEvent::class

    fun getSignature() = "<init>(Lcom/pelvatix/mendianbao/v3/core/model/mendian/saas/order/common/OrderModel;)V"
}
