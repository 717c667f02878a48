/*
 * Exposes the order pay set call as a CoreUseCase that takes an OrderPaySetParams and emits the
 * resulting OrderModel.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.payset.OrderPaySetParams

import io.reactivex.Observable

class OrderPaySetUseCase(service: CoreService) : CoreUseCase<OrderModel, OrderPaySetParams>(service) {
    override fun buildUseCaseObservable(params: OrderPaySetParams): Observable<OrderModel> {
        // The params pass through unchanged; the emitted order is whatever the service returns.
        return service.mdService.orderPaySet(params)
    }
}
