/*
 * Marks an order's newly added foods as submitted and wraps the change in an Observable that emits
 * the updated order. The changes run inside onModifyOrder. Only foods still pending or saved are
 * touched, and the order itself becomes SUBMITTED unless it is already checked out.
 */
package com.pelvatix.mendianbao.v3.core.service.order.submit

import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import io.reactivex.Observable
import java.util.Date

/**
 * 加单
 */
fun CoreContext.buildLocalAppendOrderObservable(params: AppendParams): Observable<OrderModel> {
    return Observable.just(params)
        .map { appendOrder(this, it) }
        .map { it.order }
}

private fun appendOrder(context: CoreContext, params: AppendParams): AppendParams {
    onModifyOrder(context, params) {
        val order = params.order
        // One timestamp is shared by every food updated in this pass.
        val date = Date()

        // 只有待下单或已暂存的菜品变为SUBMITTED
        order.foodLst.filter {
            it.isPendingOrSavedFood
        }.forEach {
            it.orderStatus = OrderStatus.SUBMITTED
            it.updateInfo(context, order, date)
        }

        if (!order.isCheckouted) {
            order.orderStatus = OrderStatus.SUBMITTED
        }
    }

    return params
}
