/*
 * Requests a verification code for member consumption via postMemberConsumeVerifyCode, with params
 * from the pay package; it shares MemberVerifyCodeModel with PostMemberVerifyCodeUseCase but calls
 * a different service method and params type.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberVerifyCodeModel
import com.pelvatix.mendianbao.v3.core.service.member.pay.MemberConsumeVerifyCodeParams
import io.reactivex.Observable

class PostMemberConsumeVerifyCodeUseCase(service: CoreService) :
    CoreUseCase<MemberVerifyCodeModel, MemberConsumeVerifyCodeParams>(service) {
    override fun buildUseCaseObservable(params: MemberConsumeVerifyCodeParams): Observable<MemberVerifyCodeModel> {
        return service.mdService.postMemberConsumeVerifyCode(params)
    }
}
