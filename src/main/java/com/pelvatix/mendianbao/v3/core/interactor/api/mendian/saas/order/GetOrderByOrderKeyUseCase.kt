/*
 * Exposes the lookup of one order by its key as a CoreUseCase that emits a single OrderModel.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.order.orderbykey.GetOrderByOrderKeyParams

import io.reactivex.Observable

class GetOrderByOrderKeyUseCase(service: CoreService) : CoreUseCase<OrderModel, GetOrderByOrderKeyParams>(service) {
    override fun buildUseCaseObservable(params: GetOrderByOrderKeyParams): Observable<OrderModel> {
        // The params are forwarded untouched, so whatever the service emits or signals, errors
        // included, reaches the subscriber directly.
        return service.mdService.getOrderByOrderKey(params)
    }
}
