/*
 * Checks employee rights for an operation. The cloud path sends one checkRight request per right
 * ID, each reusing the shared online params with "rightID" replaced by that single value. An empty
 * rightIDs list emits true without any request. The local path always fails.
 */
package com.pelvatix.mendianbao.v3.core.service.checkright

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import io.reactivex.Observable

// Checks every right with its own request; emits true once all of them succeed.
fun CoreContext.buildCloudCheckRightObservable(params: CheckRightParams): Observable<Boolean> =
        Observable.fromIterable(params.rightIDs)
                .map { params.buildOnlineParams(this).toMutableMap().apply { this["rightID"] = it.value } }
                .flatMap { mdRestClient.mendianService.checkRight(it).map { response -> response.checkSuccess() }.toObservable() }
                .toList()
                .toObservable()
                .map { true }

/**
 * Offline mode has no way to check rights, so this ignores params and emits only an
 * OperationNotSupportedInOfflineMode error on subscribe.
 */
fun CoreContext.buildLocalCheckRightObservable(params: CheckRightParams): Observable<Boolean> =
        Observable.error(OperationNotSupportedInOfflineMode("checkRight is not supported"))
