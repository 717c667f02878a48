/*
 * Exposes the card invoice value query as a use case whose result type is
 * MemberQueryCardInvoiceValueModel.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.invoice.MemberQueryCardInvoiceValueModel
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberQueryCardInvoiceValueParams
import io.reactivex.Observable

class MemberQueryCardInvoiceValueUseCase(service: CoreService) : CoreUseCase<MemberQueryCardInvoiceValueModel, MemberQueryCardInvoiceValueParams>(service) {

    override fun buildUseCaseObservable(params: MemberQueryCardInvoiceValueParams): Observable<MemberQueryCardInvoiceValueModel> {
        // The service call's Observable is returned without transformation, so whatever the
        // service emits, including errors, reaches the subscriber directly.
        return service.mdService
            .queryCardInvoiceValue(params)
    }
}
