/*
 * Builds the Observable that fetches a face API access token. Online, the params map goes directly
 * to getToken, then the response is checked and transformed into a TokenModel. Offline, it emits
 * OperationNotSupportedInOfflineMode.
 */
package com.pelvatix.mendianbao.v3.core.service.facedetect.token

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.exception.FaceApiRequestFailedException
import com.pelvatix.mendianbao.v3.core.model.faceapi.TokenModel
import com.pelvatix.mendianbao.v3.core.model.faceapi.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.faceapi.entity.token.GetTokenResponse
import io.reactivex.Observable

internal fun CoreContext.buildCloudGetTokenObservable(params: GetTokenParams): Observable<TokenModel> {
    return faceApiClient.faceApiService
            .getToken(params.buildOnlineParams(this))
            .map { it.checkSuccess()}
            .map { it.transform() }
            .toObservable()
}

internal fun CoreContext.buildOfflineGetTokenObservable(params: GetTokenParams): Observable<TokenModel> {
    return Observable.error(
            OperationNotSupportedInOfflineMode("faceAccessToken is not supported in offline mode"))
}

/**
 * Returns the response unchanged when it reports success. Otherwise it throws
 * FaceApiRequestFailedException carrying error_description and error, which the calling map step
 * turns into an Observable error.
 */
private fun GetTokenResponse.checkSuccess() =
    this.also {
        if (!it.isRequestSuccess())
            throw FaceApiRequestFailedException(it.error_description, it.error)
    }
