/*
 * Wraps the cloud delete-face request as an Observable<Boolean>, while offline mode errors out
 * without contacting the service.
 */
package com.pelvatix.mendianbao.v3.core.service.facedetect.faceset

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.core.util.toRequestBody

import io.reactivex.Observable

/**
 * The result of checkSuccess is dropped and then replaced by true, so this stream never emits
 * false.
 */
fun CoreContext.buildCloudDeleteFaceObservable(params: DeleteFaceParams): Observable<Boolean> {
  return faceApiClient.faceApiService
    .deleteFace(params.buildOnlineParams(this).toRequestBody())
    .map { it.checkSuccess() }
    .map { true }
    .toObservable()
}

/**
 * Emits OperationNotSupportedInOfflineMode on subscription and ignores params.
 */
fun CoreContext.buildOfflineDeleteFaceObservable(params: DeleteFaceParams): Observable<Boolean> {
  return Observable.error(OperationNotSupportedInOfflineMode("deleteFace is not supported in offline mode"))
}
