/*
 * Deducts money from a member card by passing caller-built MemberConsumePayParams to
 * mdService.memberDeductMoney and emitting the nullable MemberDeductMoneyModel.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.member.MemberDeductMoneyModel
import com.pelvatix.mendianbao.v3.core.service.member.pay.MemberConsumePayParams
import io.reactivex.Observable

class MemberDeductMoneyUseCase(service: CoreService) : CoreUseCase<MemberDeductMoneyModel?, MemberConsumePayParams>(service) {

    /**
     * Makes the same service call as MemberCardDeductMoneyUseCase, but the caller fills in every
     * field, transType included, instead of using Param.forParams.
     */
    override fun buildUseCaseObservable(params: MemberConsumePayParams): Observable<MemberDeductMoneyModel?> {
        return service.mdService.memberDeductMoney(params)
            // The service emits non-null values; this use case emits them as nullable.
            .map { it }
    }
}
