/*
 * Wraps a member recharge refund: the params go unchanged to mdService.rechargeRefund, and its
 * Boolean Observable is returned as is, with no retry, so one failure ends the stream.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.service.member.transaction.MemberRechargeRefundParams
import io.reactivex.Observable

class MemberRechargeRefundUseCase(service: CoreService) : CoreUseCase<Boolean, MemberRechargeRefundParams>(service) {
    override fun buildUseCaseObservable(params: MemberRechargeRefundParams): Observable<Boolean> {
        return service.mdService.rechargeRefund(params)
    }
}
