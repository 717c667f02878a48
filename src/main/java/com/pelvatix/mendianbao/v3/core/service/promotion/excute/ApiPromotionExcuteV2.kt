/*
 * Builds cloud and offline Observables for two promotion-execute requests, a normal one and a fast
 * one, each yielding a list of ExcuteV2Model. Both cloud builders turn their params into online
 * params against this CoreContext and send them to the same excuteV2 endpoint. The response then
 * goes through checkSuccessAndDataRecords and transform. The offline builders ignore their params
 * and only emit an OperationNotSupportedInOfflineMode error.
 */
package com.pelvatix.mendianbao.v3.core.service.promotion.excute

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndDataRecords
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import io.reactivex.Observable

fun CoreContext.buildCloudPromotionExcuteV2Observable(
        params: PromotionExcuteV2Params
): Observable<List<ExcuteV2Model>> {
    return mdRestClient
            .mendianService
            .excuteV2(params.buildOnlineParams(this))
            .map { it.checkSuccessAndDataRecords() }
            .map { it.transform() }
            .toObservable()
}

fun CoreContext.buildOfflinePromotionExcuteV2Observable(
        params: PromotionExcuteV2Params
): Observable<List<ExcuteV2Model>> {
    // The error is delivered on subscription through onError rather than thrown here, so callers
    // must handle it in the stream.
    return Observable.error(OperationNotSupportedInOfflineMode("excuteByPromotionV2 is not supported in offline mode"))
}

fun CoreContext.buildCloudPromotionFastExcuteV2Observable(
        params: PromotionFastExcuteV2Params
): Observable<List<ExcuteV2Model>> {
    // Only the params type differs from the normal builder; the endpoint and mapping steps are
    // identical.
    return mdRestClient
            .mendianService
            .excuteV2(params.buildOnlineParams(this))
            .map { it.checkSuccessAndDataRecords() }
            .map { it.transform() }
            .toObservable()
}

fun CoreContext.buildOfflinePromotionFastExcuteV2Observable(
        params: PromotionFastExcuteV2Params
): Observable<List<ExcuteV2Model>> {
    return Observable.error(OperationNotSupportedInOfflineMode("promotionFastExcuteV2 is not supported in offline mode"))
}
