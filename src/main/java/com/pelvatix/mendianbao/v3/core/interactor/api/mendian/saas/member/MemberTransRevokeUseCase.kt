/*
 * Revokes a member consumption transaction by passing the params unchanged to memberTransRevoke,
 * returning its MemberDeductMoneyModel Observable with no mapping, retry or error handling, so the
 * first error ends the stream.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.member.MemberDeductMoneyModel
import com.pelvatix.mendianbao.v3.core.service.member.pay.MemberConsumeTransRevokeParams
import io.reactivex.Observable

class MemberTransRevokeUseCase(service: CoreService) :
    CoreUseCase<MemberDeductMoneyModel, MemberConsumeTransRevokeParams>(
        service
    ) {
    override fun buildUseCaseObservable(params: MemberConsumeTransRevokeParams): Observable<MemberDeductMoneyModel> {
        return service.mdService.memberTransRevoke(params)
    }
}
