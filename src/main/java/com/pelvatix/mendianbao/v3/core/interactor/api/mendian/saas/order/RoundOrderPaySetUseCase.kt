/*
 * Exposes the rounding pay set call as a CoreUseCase that takes a RoundPaySetParams and emits the
 * updated OrderModel.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.order.roundpayset.RoundPaySetParams

import io.reactivex.Observable

class RoundOrderPaySetUseCase(service: CoreService) : CoreUseCase<OrderModel, RoundPaySetParams>(service) {
    override fun buildUseCaseObservable(params: RoundPaySetParams): Observable<OrderModel> {
        // The params go through unchanged to service.mdService.roundPaySet, and its Observable is
        // returned without mapping.
        return service.mdService.roundPaySet(params)
    }
}
