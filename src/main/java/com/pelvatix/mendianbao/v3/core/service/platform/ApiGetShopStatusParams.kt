/*
 * Fetches shop status as an Observable, with one builder for cloud mode and one for offline mode.
 * The cloud path calls the service, runs checkSuccess, rejects a missing data payload and
 * transforms the record into a model. The offline path fails at once.
 */
package com.pelvatix.mendianbao.v3.core.service.platform

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.platform.GetShopStatusModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.platform.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.platform.GetShopStatusRecord

import io.reactivex.Observable

fun CoreContext.buildCloudGetShopStatusObservable(): Observable<GetShopStatusModel> {
    // A null data field after checkSuccess raises NullDataException, so no model is emitted.
    return this.mdRestClient.mendianService
        .getShopStatus()
        .map { it.checkSuccess().data ?: throw NullDataException(GetShopStatusRecord::class) }
        .map { it.transform() }
        .toObservable()
}

/**
 * Emits only an error, OperationNotSupportedInOfflineMode, and never a value.
 */
fun CoreContext.buildOfflineGetShopStatusObservable(): Observable<GetShopStatusModel> {
    return Observable.error(
        OperationNotSupportedInOfflineMode("getShopStatus is not supported in offline mode")
    )
}
