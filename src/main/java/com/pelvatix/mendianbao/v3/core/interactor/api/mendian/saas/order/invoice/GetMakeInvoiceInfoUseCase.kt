/*
 * Queries invoice records: QueryMakeInvoiceParams go straight to mdService.queryMakeInvoiceRecord,
 * and its QueryMakeInvoiceModel emissions form the result.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.invoice

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.invoice.QueryMakeInvoiceModel
import com.pelvatix.mendianbao.v3.core.service.order.invoice.QueryMakeInvoiceParams

import io.reactivex.Observable

/**
 *  查询开票
 */
internal class GetMakeInvoiceInfoUseCase(service: CoreService) : CoreUseCase<QueryMakeInvoiceModel, QueryMakeInvoiceParams>(service) {
    override fun buildUseCaseObservable(params: QueryMakeInvoiceParams): Observable<QueryMakeInvoiceModel> {
        // The call goes to queryMakeInvoiceRecord, not to a method named after this class, so
        // follow that name when tracing the request.
        return service.mdService.queryMakeInvoiceRecord(params)
    }
}
