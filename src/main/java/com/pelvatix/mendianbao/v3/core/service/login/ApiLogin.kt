/*
 * Logs an employee in either through the cloud service or against locally stored users, and both
 * paths yield a UserModel stream. A cloud login stores the returned access token in the client
 * config, then saves the returned user with the entered password to the local repository. A local
 * login looks that user up by employee code, checks the password, and maps each failure to its own
 * login exception.
 */
package com.pelvatix.mendianbao.v3.core.service.login

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.interactor.exception.LoginIncorrectPasswordException
import com.pelvatix.mendianbao.v3.core.interactor.exception.LoginUserNotExistException
import com.pelvatix.mendianbao.v3.core.interactor.mapNoSuchElementException
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.emp.login.UserModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.emp.login.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.emp.login.LoginResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.emp.login.UserRecord
import io.reactivex.Observable
import io.reactivex.Single

fun CoreContext.buildCloudLoginObservable(params: LoginParams): Observable<UserModel> {
    return this.mdRestClient.mendianService
            .login(params.buildOnlineParams(this))
            .toObservable()
            .map { it.checkSuccess().data ?: throw NullDataException(LoginResponse.Data::class) }
            .doOnNext { updateAccessToken(it) }
            .map { checkNotNull(it.records) }
            .doOnNext { saveUser(it, params) }
            .map { it.transform() }
}

fun CoreContext.buildLocalLoginObservable(params: LoginParams): Observable<UserModel> {
    return this.localDataStore.mdUserRepository
            .queryUserById(params.empCode)
            .toSingle()
            .onErrorResumeNext { it.handleUserNotExist() }
            .filter { it.mdEmpPwd == params.empPWD }
            .toSingle()
            .onErrorResumeNext { it.handleIncorrectPassword() }
            .map { it.transform() }
            .toObservable()
}

private fun CoreContext.updateAccessToken(data: LoginResponse.Data) {
    // An access-token is required as a cloud-login result
    config.clientConfig
            .accessToken = requireNotNull(data.accessToken) { "accessToken is null" }
}

private fun CoreContext.saveUser(user: UserRecord, params: LoginParams) {
    // Save user
    user.mdEmpPwd = params.empPWD
    localDataStore.mdUserRepository.run {
        insertOrUpdate(user)
    }
}

/*
 * Handle errors
 */
internal fun Throwable.handleUserNotExist(): Single<UserRecord> {
    return mapNoSuchElementException(this, LoginUserNotExistException())
}

internal fun Throwable.handleIncorrectPassword(): Single<UserRecord> {
    return mapNoSuchElementException(this, LoginIncorrectPasswordException())
}
