/*
 * Requests a member verification code via posMemberVerifyCode, with params from the operation
 * package; PostMemberConsumeVerifyCodeUseCase yields the same MemberVerifyCodeModel through a
 * separate service call.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberVerifyCodeModel
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberVerifyCodeParams
import io.reactivex.Observable

class PostMemberVerifyCodeUseCase(service: CoreService) :
    CoreUseCase<MemberVerifyCodeModel, MemberVerifyCodeParams>(service) {

    override fun buildUseCaseObservable(params: MemberVerifyCodeParams): Observable<MemberVerifyCodeModel> {
        return service.mdService.posMemberVerifyCode(params)
    }
}
