/*
 * Fetches a page of orders from the cloud service and turns each record into an OrderModel; the
 * local counterpart yields nothing.
 */
package com.pelvatix.mendianbao.v3.core.service.order.orderwithdirection

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndDataRecords
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.transform

import io.reactivex.Observable

internal
fun CoreContext.buildCloudGetOrderWithDirectionObservable(params: GetOrderWithDirectionParams): Observable<List<OrderModel>> {
    // The params become the request's query map. The response goes through
    // checkSuccessAndDataRecords, and each record in the resulting list is then transformed.
    return mdRestClient.mendianService
            .getOrderWithDirection(params.buildOnlineParams(this))
            .map { it.checkSuccessAndDataRecords() }
            .map { it.map { it.transform() } }
            .toObservable()
}

internal
fun CoreContext.buildLocalGetOrderWithDirectionObservable(params: GetOrderWithDirectionParams): Observable<List<OrderModel>> {
    // Ignores params and emits a single empty list, so a local lookup never returns orders.
    return Observable.just(listOf())
}
