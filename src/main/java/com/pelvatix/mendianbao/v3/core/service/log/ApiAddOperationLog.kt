/*
 * Posts an operation-log entry through the mendian service and exposes the outcome as an
 * Observable.
 */
package com.pelvatix.mendianbao.v3.core.service.log

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import io.reactivex.Observable

/**
 * Emits true only if checkSuccessAndData returns normally; if it throws, the stream errors instead
 * of emitting false.
 */
fun CoreContext.buildCloudAddOperationLog(params: AddOperationLogParams): Observable<Boolean> {
    return mdRestClient.mendianService
        .addLog(params.buildOnlineParams(this))
        .map { it.checkSuccessAndData() }
        .map { true }
        .toObservable()
}
