/*
 * Builds the two RxJava sources for taste and making-method data: the cloud one sends the params
 * to the REST service, unwraps the response data and converts it into the model, while the offline
 * one fails at once. Both take the same params, so a caller can pick either one.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.GetTasteAndMakingMethodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.transform
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.soldoutfood.TasteAndMakingMethodResponse

import io.reactivex.Observable

/**
 * checkSuccess runs first; if the response succeeds but its data is null, the stream errors with
 * NullDataException.
 */
internal fun CoreContext.buildCloudTasteAndMakingMethodObservable(params: TasteAndMakingMethodParams): Observable<GetTasteAndMakingMethodModel> = mdRestClient
    .mendianService
    .tasteAndMakingMethod(params.buildOnlineParams(this))
    .map { it.checkSuccess().data ?: throw NullDataException(TasteAndMakingMethodResponse.Data::class) }
    .map { it.transform() }
    .toObservable()

/**
 * The failure arrives through onError on subscribe instead of being thrown here.
 */
internal fun CoreContext.buildOfflineTasteAndMakingMethodObservable(params: TasteAndMakingMethodParams): Observable<GetTasteAndMakingMethodModel> = Observable.error(OperationNotSupportedInOfflineMode("tasteAndMakingMethod is not supported in offline mode"))
