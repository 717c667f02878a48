/*
 * Retries issuing an invoice by sending RetryMakeInvoiceParams to mdService.retryMakeInvoice and
 * returning its RetryMakeInvoiceModel stream untouched.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.invoice

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.invoice.RetryMakeInvoiceModel
import com.pelvatix.mendianbao.v3.core.service.order.invoice.RetryMakeInvoiceParams

import io.reactivex.Observable

/**
 *  发票开具----重试
 */
internal class RetryMakeInvoiceUseCase(
    service: CoreService
) : CoreUseCase<RetryMakeInvoiceModel, RetryMakeInvoiceParams>(service) {
    override fun buildUseCaseObservable(params: RetryMakeInvoiceParams): Observable<RetryMakeInvoiceModel> {
        // No repeat or backoff is added here; the single Observable from the service is returned
        // as is.
        return service.mdService.retryMakeInvoice(params)
    }
}
