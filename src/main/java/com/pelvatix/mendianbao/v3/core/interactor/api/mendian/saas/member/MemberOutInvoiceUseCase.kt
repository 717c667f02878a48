/*
 * Wraps invoice issuing for a member: outInvoice on mdService gets the params unchanged, and its
 * Boolean Observable is returned as is, so errors and results reach subscribers directly.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberOutInvoiceParams
import io.reactivex.Observable

class MemberOutInvoiceUseCase(service: CoreService) : CoreUseCase<Boolean, MemberOutInvoiceParams>(service) {

    override fun buildUseCaseObservable(params: MemberOutInvoiceParams): Observable<Boolean> {
        return service.mdService.outInvoice(params)
    }
}
