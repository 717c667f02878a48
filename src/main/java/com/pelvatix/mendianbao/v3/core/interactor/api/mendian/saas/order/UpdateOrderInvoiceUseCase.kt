/*
 * Exposes the order invoice update as a CoreUseCase that takes an UpdateOrderInvoiceParams and
 * emits the resulting OrderModel.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.order.invoice.UpdateOrderInvoiceParams

import io.reactivex.Observable

class UpdateOrderInvoiceUseCase(service: CoreService) : CoreUseCase<OrderModel, UpdateOrderInvoiceParams>(service) {
    override fun buildUseCaseObservable(params: UpdateOrderInvoiceParams): Observable<OrderModel> {
        // The params go through unchanged, and the order emitted is whatever
        // service.mdService.updateOrderInvoice returns.
        return service.mdService.updateOrderInvoice(params)
    }
}
