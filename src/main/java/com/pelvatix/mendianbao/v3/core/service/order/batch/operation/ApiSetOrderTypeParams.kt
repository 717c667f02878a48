/*
 * Sets the type of a batch of orders through the cloud REST service and maps a successful response
 * to true. Offline mode has no equivalent and emits an error straight away.
 */
package com.pelvatix.mendianbao.v3.core.service.order.batch.operation

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import io.reactivex.Observable

fun CoreContext.buildCloudSetSetOrderTypeObservable(params: SetOrderTypeParams): Observable<Boolean> =
        mdRestClient.mendianService
                .setOrderType(params.buildOnlineParams(this))
                .map { it.checkSuccess() }
                .map { true }
                .toObservable()

/**
 * The call fails on subscription rather than throwing, so callers handle both modes through the
 * same stream.
 */
fun CoreContext.buildOfflineSetOrderTypeObservable(params: SetOrderTypeParams): Observable<Boolean> =
        Observable.error(OperationNotSupportedInOfflineMode("setOrderType is not supported in offline mode"))
