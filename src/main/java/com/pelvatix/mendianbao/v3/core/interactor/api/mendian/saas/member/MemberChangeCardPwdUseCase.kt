/*
 * Changes a member card's password through mdService.changeCardPwd and emits the Boolean it
 * returns.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberChangeCardPwdParams
import io.reactivex.Observable

class MemberChangeCardPwdUseCase(service: CoreService) : CoreUseCase<Boolean, MemberChangeCardPwdParams>(service) {
    /**
     * The params are forwarded as given, and errors from changeCardPwd are not caught here.
     */
    override fun buildUseCaseObservable(params: MemberChangeCardPwdParams): Observable<Boolean> {
        return service.mdService.changeCardPwd(params)
    }
}
