/*
 * Wraps the cloud add-face request as an Observable, while offline mode fails at once without any
 * request.
 */
package com.pelvatix.mendianbao.v3.core.service.facedetect.faceset

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.model.faceapi.AddFaceModel
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.core.util.toRequestBody

import io.reactivex.Observable

/**
 * The value returned by checkSuccessAndData is discarded. The emitted AddFaceModel carries only
 * params.userId, so no response data reaches the caller.
 */
fun CoreContext.buildCloudAddFaceObservable(params: AddFaceParams): Observable<AddFaceModel> {
  return faceApiClient.faceApiService
    .addFace(params.buildOnlineParams(this).toRequestBody())
    .map { it.checkSuccessAndData() }
    .map { AddFaceModel(params.userId) }
    .toObservable()
}

/**
 * The error is delivered on subscription, and params is never read.
 */
fun CoreContext.buildOfflineAddFaceObservable(params: AddFaceParams): Observable<AddFaceModel> {
  return Observable.error(OperationNotSupportedInOfflineMode("addFace is not supported in offline mode"))
}
