/*
 * Fetches a Face API token through mdService.getToken and copies each emitted accessToken into the
 * shared faceApiClient configuration, so later Face API requests can use it.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.faceapi.token

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.faceapi.TokenModel
import com.pelvatix.mendianbao.v3.core.service.facedetect.token.GetTokenParams

import io.reactivex.Observable

/**
 * 获取 Face API Token
 */
class GetTokenUseCase(service: CoreService) : CoreUseCase<TokenModel, GetTokenParams>(service) {
    override fun buildUseCaseObservable(params: GetTokenParams): Observable<TokenModel> {
        return service.mdService.getToken(params)
            .doOnNext {
                // The copy runs before subscribers receive the model; on error nothing is written
                // and the previous token stays.
                service.faceApiClient.config.also { configuration -> configuration.accessToken = it.accessToken }
            }
    }
}
