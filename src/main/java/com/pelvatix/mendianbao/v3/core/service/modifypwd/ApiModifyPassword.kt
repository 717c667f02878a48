/*
 * Builds observables for changing a password: the cloud path sends the parameters and maps a
 * checked response to true, and the local path always fails in offline mode.
 */
package com.pelvatix.mendianbao.v3.core.service.modifypwd

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import io.reactivex.Observable

fun CoreContext.buildCloudModifyPasswordObservable(params: ModifyPwdParams): Observable<Boolean> {
    return mdRestClient.mendianService.modifyPwd(params.buildOnlineParams(this))
        .map{ it.checkSuccess() }
        .map{ true }
        .toObservable()
}

fun CoreContext.buildLocalModifyPasswordObservable(params: ModifyPwdParams): Observable<Boolean> {
    return Observable.error(OperationNotSupportedInOfflineMode("modifyPwd is not supported"))
}
