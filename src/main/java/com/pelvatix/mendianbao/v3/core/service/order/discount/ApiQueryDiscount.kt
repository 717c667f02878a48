/*
 * Queries the available discounts in one of two ways. Online, it goes through the remote mendian
 * service and turns the reply into a list of DiscountModel. Offline, the query is always rejected
 * as unsupported.
 */
package com.pelvatix.mendianbao.v3.core.service.order.discount

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.discount.DiscountModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.discount.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import io.reactivex.Observable

/**
 * If either map step throws, the stream ends with onError instead of emitting a list.
 */
internal fun CoreContext.buildCloudQueryDiscountObservable(params: QueryDiscountParams): Observable<List<DiscountModel>> {
    return mdRestClient.mendianService
        .queryDiscount(params.buildOnlineParams(this))
        .map { it.checkSuccessAndData() }
        .map { it.transform() }
        .toObservable()
}

internal fun CoreContext.buildLocalQueryDiscountObservable(params: QueryDiscountParams): Observable<List<DiscountModel>> {
    return io.reactivex.Observable.error(OperationNotSupportedInOfflineMode("QueryDiscount is not supported"))
}
