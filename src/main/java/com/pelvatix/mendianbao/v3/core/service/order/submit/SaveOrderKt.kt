/*
 * Saves an order locally. Pending foods are marked SAVED and stamped with one shared Date, and an
 * order that is not checked out becomes SUBMITTED, all inside onModifyOrder.
 */
package com.pelvatix.mendianbao.v3.core.service.order.submit

import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import io.reactivex.Observable
import java.util.Date

fun CoreContext.buildLocalSaveOrderObservable(params: SaveParams): Observable<OrderModel> {
    // The save runs only when the Observable is subscribed, not when it is built, and the order is
    // emitted once.
    return Observable.just(params)
        .map { saveOrder(it) }
        .map { it.order }
}

private fun CoreContext.saveOrder(params: SaveParams): SaveParams {
    onModifyOrder(this, params) {
        val order = params.order
        val date = Date()
        val foodList = order.foodLst.filter { it.isPending }
        foodList.forEach { food ->
            food.orderStatus = OrderStatus.SAVED
            food.updateInfo(this, order, date)
        }
        // A checked-out order keeps its current status.
        if (!order.isCheckouted) {
            order.orderStatus = OrderStatus.SUBMITTED
        }
    }
    return params
}
