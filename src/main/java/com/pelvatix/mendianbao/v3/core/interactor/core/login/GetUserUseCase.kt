/*
 * Fetches a user from the mendian REST login endpoint as an Observable, checking the response,
 * requiring non-null records and converting them into a UserModel.
 */
package com.pelvatix.mendianbao.v3.core.interactor.core.login

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.emp.login.UserModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.emp.login.transform
import com.pelvatix.mendianbao.v3.core.service.login.LoginParams
import io.reactivex.Observable

class GetUserUseCase(service: CoreService) : CoreUseCase<UserModel, LoginParams>(service) {

    override fun buildUseCaseObservable(params: LoginParams): Observable<UserModel> {

        // Unlike LoginUseCase, this always goes to the REST client and writes no shared state; if
        // records is null, checkNotNull throws IllegalStateException, which reaches subscribers as
        // onError.
        return service.mdRestClient.mendianService
                .login(params.buildOnlineParams(service))
                .toObservable()
                .map(::checkSuccessAndData)
                .map { checkNotNull(it.records) }
                .map { it.transform() }
    }
}
