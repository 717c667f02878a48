/*
 * Wraps a member money transfer as a use case: the params go unchanged to mdService.moneyTransfer,
 * and its Boolean result or error reaches the subscriber with no mapping, retry or fallback added
 * here.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberMoneyTransferParams
import io.reactivex.Observable

class MemberMoneyTransferUseCase(service: CoreService) :
    CoreUseCase<Boolean, MemberMoneyTransferParams>(service) {
    override fun buildUseCaseObservable(params: MemberMoneyTransferParams): Observable<Boolean> {
        return service.mdService.moneyTransfer(params)
    }
}
