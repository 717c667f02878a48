/*
 * Exposes batch cancellation of unpaid orders as a CoreUseCase: buildUseCaseObservable hands the
 * params to mdService.batchCancelUnpaidOrder and returns that observable as is, so every emission
 * and error comes from that call.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.BatchCancelUnpaidOrderModel
import com.pelvatix.mendianbao.v3.core.service.order.cancel.BatchCancelUnpaidOrderParams

import io.reactivex.Observable

class BatchCancelUnpaidOrderUseCase(
        service: CoreService
) : CoreUseCase<BatchCancelUnpaidOrderModel, BatchCancelUnpaidOrderParams>(service) {
    override fun buildUseCaseObservable(params: BatchCancelUnpaidOrderParams): Observable<BatchCancelUnpaidOrderModel> {
        return service.mdService.batchCancelUnpaidOrder(params)
    }
}
