/*
 * Deducts points from a member through mdService.deductPoint and emits the Boolean result of that
 * call.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberDeductPointParams
import io.reactivex.Observable

class MemberDeductPointUseCase(service: CoreService) : CoreUseCase<Boolean, MemberDeductPointParams>(service) {
    /**
     * The MemberDeductPointParams go through unchanged, and errors are not handled here.
     */
    override fun buildUseCaseObservable(params: MemberDeductPointParams): Observable<Boolean> {
        return service.mdService.deductPoint(params)
    }
}
