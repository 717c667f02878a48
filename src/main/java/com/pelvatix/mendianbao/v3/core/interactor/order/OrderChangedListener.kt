/*
 * Callback receiving the updated OrderModel on success, or the Throwable on failure.
 */
package com.pelvatix.mendianbao.v3.core.interactor.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

interface OrderChangedListener{
    fun onSuccess(order: OrderModel)

    fun onError(error: Throwable)
}
