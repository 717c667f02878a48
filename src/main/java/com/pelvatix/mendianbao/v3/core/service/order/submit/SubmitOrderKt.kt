package com.pelvatix.mendianbao.v3.core.service.order.submit

import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.print.builder.kitchen.generateKitchenPrint
import io.reactivex.Observable
import java.util.Date

/**
 * Emits the same order held by params, after submitOrder has changed it in place.
 */
fun CoreContext.buildLocalSubmitOrderObservable(params: SubmitParams): Observable<OrderModel> {
    return Observable.just(params)
        .map { submitOrder(this, it) }
        .map { it.order }
}

// Builds kitchen prints for pending or saved foods and marks them (and the order, unless checked out) as submitted.
private fun submitOrder(context: CoreContext, params: SubmitParams) = params.also {
    // Taken before the foods are marked SUBMITTED, so the prints cover only foods still pending or
    // saved; they are built once the order has its start time.
    val submissionFoods = params.order.foodLst.filter { it.isPendingOrSavedFood }
    onModifyOrder(context, params) {
        val order = params.order
        val currentDate = Date()
        submissionFoods.forEach {
            it.updateInfo(context, order, currentDate)
            it.orderStatus = OrderStatus.SUBMITTED
        }

        // A checked-out order keeps its status; only its newly submitted foods change.
        if (!order.isCheckouted) {
            order.orderStatus = OrderStatus.SUBMITTED
        }
    }
    params.order.printLst = generateKitchenPrint(context, params.order, submissionFoods, PageSize.SIZE_80)
}
