/*
 * Builds the reactive pipeline for MT verification. The cloud variant converts the parameters with
 * this context, sends them to the remote service and turns the checked response into an
 * OrderModel. The local variant yields only an error.
 */
package com.pelvatix.mendianbao.v3.core.service.promotion.group

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import io.reactivex.Observable

fun CoreContext.buildCloudMtVerifyObservable(params: MtVerifyParams): Observable<OrderModel> {
    val onlineParams = params.buildOnlineParams(this)
    return mdRestClient.mendianService.mTVerify(onlineParams)
            .map { it.checkSuccessAndData() }
            .map { it.transform() }
            .toObservable()
}

fun CoreContext.buildLocalMtVerifyObservable(params: MtVerifyParams): Observable<OrderModel> {
    // Nothing runs until subscription, and the subscriber then receives
    // OperationNotSupportedInOfflineMode without any items.
    return Observable.error(OperationNotSupportedInOfflineMode("mTVerify is not supported in " + "offline mode"))
}
