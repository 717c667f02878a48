/*
 * Gives CoreContext two ways to get an equity account. The cloud variant calls the mendian service
 * with no parameters, passes the response through checkSuccessAndData, and transforms it to
 * EquityAccountModel. The offline variant never emits an item and fails straight away.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.EquityAccountModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode

import io.reactivex.Observable

fun CoreContext.buildCloudEquityAccountObservable(): Observable<EquityAccountModel> {
    // An empty map is passed because the request needs no parameters.
    return mdRestClient.mendianService.equityAccount(emptyMap())
        .map { it.checkSuccessAndData() }
        .map { it.transform() }
        .toObservable()
}

fun CoreContext.buildOfflineEquityAccountObservable(): Observable<EquityAccountModel> {
    // Subscribers receive onError with OperationNotSupportedInOfflineMode.
    return Observable.error(OperationNotSupportedInOfflineMode("equity account is not supported in offline mode"))
}
