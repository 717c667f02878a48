/*
 * Issues invoices in batch: the params go unchanged to mdService.batchMakeInvoice, and the
 * BatchMakeInvoiceModel it emits becomes the use case result.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.invoice

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.invoice.BatchMakeInvoiceModel
import com.pelvatix.mendianbao.v3.core.service.order.invoice.BatchMakeInvoiceParams

import io.reactivex.Observable

/**
 *  批量发票开具
 */
internal class BatchMakeInvoiceUseCase(service: CoreService) : CoreUseCase<BatchMakeInvoiceModel, BatchMakeInvoiceParams>(service) {
    override fun buildUseCaseObservable(params: BatchMakeInvoiceParams): Observable<BatchMakeInvoiceModel> {
        // The params are not validated here before the service call, and the returned stream is
        // not transformed.
        return service.mdService.batchMakeInvoice(params)
    }
}
