/*
 * Sends a shop status change to the cloud service and reports the result as true. The offline
 * builder emits only an error.
 */
package com.pelvatix.mendianbao.v3.core.service.platform

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.platform.SetShopStatusResponse

import io.reactivex.Observable

/**
 * The response body is discarded once checkSuccess has run, so true carries no data from the
 * server.
 */
fun CoreContext.buildCloudSetShopStatusObservable(params: SetShopStatusParams): Observable<Boolean> {
    return mdRestClient.mendianService
        .setShopStatus(params.buildOnlineParams(this))
        .map { it.checkSuccess() }
        .map { true }
        .toObservable()
}

fun CoreContext.buildOfflineSetShopStatusObservable(params: SetShopStatusParams): Observable<Boolean> {
    return Observable.error(
        OperationNotSupportedInOfflineMode("setShopStatus is not supported in offline mode")
    )
}
