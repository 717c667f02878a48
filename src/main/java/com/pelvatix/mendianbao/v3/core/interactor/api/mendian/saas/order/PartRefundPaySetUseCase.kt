/*
 * Exposes the part refund pay set call as a CoreUseCase that emits the resulting OrderModel.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.order.partrefund.PartRefundPaySetParams

import io.reactivex.Observable

class PartRefundPaySetUseCase(service: CoreService) : CoreUseCase<OrderModel, PartRefundPaySetParams>(service) {
    override fun buildUseCaseObservable(params: PartRefundPaySetParams): Observable<OrderModel> {
        // The service method called here is partRefundOrderObservable, whose name does not follow
        // the class name, so search for that name when tracing this flow.
        return service.mdService.partRefundOrderObservable(params)
    }
}
