/*
 * Supplies two Rx sources of an order list built from the same GetLocalOrderLstParams. One calls
 * the remote mendian service, the other queries the local order repository, and both end as lists
 * of OrderModel.
 */
package com.pelvatix.mendianbao.v3.core.service.localorder

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.transform

import io.reactivex.Observable

/**
 * Builds the query map with buildOnlineParams, passes the response through checkSuccessAndData,
 * then converts it with transform.
 */
fun CoreContext.buildCloudGetLocalOrderLstObservable(params: GetLocalOrderLstParams): Observable<List<OrderModel>> {
    return mdRestClient.mendianService.getLocalOrderLst(params.buildOnlineParams(this))
        .map { it.checkSuccessAndData() }
        .map { it.transform() }
        .toObservable()
}

/**
 * Converts each stored entity with transform; the filters come through toQueryOrderParams, which
 * does not carry takeFood.
 */
fun CoreContext.buildLocalGetLocalOrderLstObservable(params: GetLocalOrderLstParams): Observable<List<OrderModel>> {
    return localDataStore.mdOrderRepository.queryOrders(params.toQueryOrderParams())
        .map { entities -> entities.map { it.transform() } }
        .toObservable()
}
