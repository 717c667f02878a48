/*
 * Fetches a token from the store service and, as each one arrives, stores its access token in the
 * face API client's config before passing it downstream.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.yun

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.faceapi.TokenModel
import io.reactivex.Observable

class GetBaiduTokenUseCase(
  service: CoreService
) : CoreUseCase<TokenModel, Any>(service) {

  override fun buildUseCaseObservable(params: Any?): Observable<TokenModel> {
    return service.mdService.getBaiduToken()
      .doOnNext {
        service.faceApiClient.config.accessToken = it.accessToken
      }
  }
}
