/*
 * Marks an order as disposed without a server call. The observable wraps the params and maps them
 * through disposeOrder, which mutates the given order in place and returns that same object.
 */
package com.pelvatix.mendianbao.v3.core.service.order.submit

import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

import io.reactivex.Observable

internal fun CoreContext.buildLocalDisposeOrderObservable(params: DisposeParams): Observable<OrderModel> =
        Observable.just(params).map { disposeOrder(this, it) }

/**
 * Sets DISPOSED on the order and on every pay and food entry. The context is not used.
 */
fun disposeOrder(context: CoreContext, params: DisposeParams): OrderModel {
    val order = params.order
    with(order) {
        orderStatus = OrderStatus.DISPOSED
        payLst.forEach { pay -> pay.orderStatus = OrderStatus.DISPOSED }
        foodLst.forEach { food -> food.orderStatus = OrderStatus.DISPOSED }
    }
    return order
}
