/*
 * Applies a discount to an order in one of two ways. Online, it goes through the remote mendian
 * service and maps the reply to an OrderModel. Offline, the request is always rejected as
 * unsupported.
 */
package com.pelvatix.mendianbao.v3.core.service.order.discount

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import io.reactivex.Observable

internal fun CoreContext.buildCloudDiscountObservable(params: DiscountParams): Observable<OrderModel> {
    return mdRestClient.mendianService
        .discount(params.buildOnlineParams(this))
        .map { it.checkSuccessAndData() }
        .map { it.transform() }
        .toObservable()
}

internal fun CoreContext.buildLocalDiscountObservable(params: DiscountParams): Observable<OrderModel> {
    // Emits this error on subscription without any items, so callers see it through onError.
    return io.reactivex.Observable.error(OperationNotSupportedInOfflineMode("FoodDiscount is not supported"))
}
