/*
 * Changes a password through mdService.modifyPwd and emits the Boolean it returns, with the params
 * forwarded as given.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.emp

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.service.modifypwd.ModifyPwdParams
import io.reactivex.Observable

class ModifyPwdUseCase(service: CoreService) : CoreUseCase<Boolean, ModifyPwdParams>(service) {
    /**
     * Errors from modifyPwd are not caught here and go straight to the subscriber.
     */
    override fun buildUseCaseObservable(params: ModifyPwdParams): Observable<Boolean> {
        return service.mdService.modifyPwd(params)
    }
}
