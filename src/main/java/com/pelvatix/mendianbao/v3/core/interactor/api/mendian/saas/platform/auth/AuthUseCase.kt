/*
 * Wraps authentication as a use case that passes the AuthParams through to service.mdService.auth
 * and returns the resulting AuthModel observable without mapping or side effects.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.platform.auth

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.platform.auth.AuthModel
import com.pelvatix.mendianbao.v3.core.service.auth.AuthParams

import io.reactivex.Observable

class AuthUseCase(service: CoreService) : CoreUseCase<AuthModel, AuthParams>(service) {
    override fun buildUseCaseObservable(params: AuthParams): Observable<AuthModel> {
        return service.mdService.auth(params)
    }
}
