/*
 * Looks up failed invoice issuance by passing QueryFailedMakeInvoiceParams to
 * mdService.queryFailedMakeInvoiceInfo and returning its QueryFailedMakeInvoiceModel stream.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.invoice

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.invoice.QueryFailedMakeInvoiceModel
import com.pelvatix.mendianbao.v3.core.service.order.invoice.QueryFailedMakeInvoiceParams

import io.reactivex.Observable

/**
 *  查询开票失败
 */
internal class GetMakeInvoiceFailedInfoUseCase(
    service: CoreService
) : CoreUseCase<QueryFailedMakeInvoiceModel, QueryFailedMakeInvoiceParams>(service) {
    override fun buildUseCaseObservable(params: QueryFailedMakeInvoiceParams): Observable<QueryFailedMakeInvoiceModel> {
        // The service method's name does not match this class's name, so search for
        // queryFailedMakeInvoiceInfo when tracing this request.
        return service.mdService.queryFailedMakeInvoiceInfo(params)
    }
}
