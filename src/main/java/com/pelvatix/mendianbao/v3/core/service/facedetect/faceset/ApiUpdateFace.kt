/*
 * Builds the update-face request for two modes: the cloud path posts the encoded params to the
 * face API and reduces the reply to a flag, while the offline path always errors.
 */
package com.pelvatix.mendianbao.v3.core.service.facedetect.faceset

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.core.util.toRequestBody
import com.pelvatix.mendianbao.v3.data.faceapi.entity.face.faceset.UpdateFaceResponse
import io.reactivex.Observable

/**
 * The reply data is checked and then dropped. Success emits only true, and any failure arrives as
 * an error, so false is never emitted.
 */
internal fun CoreContext.buildCloudUpdateFaceObservable(params: UpdateFaceParams): Observable<Boolean> =
    faceApiClient.faceApiService.updateFace(params.buildOnlineParams(this).toRequestBody())
        .map<UpdateFaceResponse.Data> { it.checkSuccessAndData() }
        .map { true }
        .toObservable()

/**
 * Callers get OperationNotSupportedInOfflineMode through onError, just as they would get a failed
 * request.
 */
internal fun CoreContext.buildOfflineUpdateFaceObservable(params: UpdateFaceParams): Observable<Boolean> =
    Observable.error(OperationNotSupportedInOfflineMode("updateFace is not supported in offline mode"))
