/*
 * Adapts a ResultListener into a plain (OrderModel) -> Unit callback, so every order passed in is
 * reported to the listener as a success.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.interactor.order.ResultListener
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal class UpdateTableNameCallback(private val listener: ResultListener<OrderModel>) :
        (OrderModel) -> Unit {

    /**
     * This callback only calls onSuccess; it has no error path.
     */
    override fun invoke(orderModel: OrderModel) {
        listener.onSuccess(orderModel)
    }

}
