/*
 * Deletes an order either on the server through the REST service or from the local order
 * repository, keyed by saasOrderKey.
 */
package com.pelvatix.mendianbao.v3.core.service.order.del

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.del.DeleteOrderResponse
import io.reactivex.Observable

fun CoreContext.buildCloudDeleteOrder(orderParams: DeleteOrderParams): Observable<Boolean> {
    return mdRestClient.mendianService
        .deleteOrder(orderParams.buildOnlineParams(this))
        .map { response: DeleteOrderResponse -> response.checkSuccess() }
        .map { true }
        .toObservable()
}

fun CoreContext.buildLocalDeleteOrder(orderParams: DeleteOrderParams): Observable<Boolean> {
    return Observable.just(true)
        .doOnNext {
            // Runs on each subscription, before true reaches the subscriber; if the repository
            // call throws, the stream errors instead of emitting true.
            localDataStore.mdOrderRepository.deleteOrderBySaasOrderKey(orderParams.saasOrderKey)
        }
}
