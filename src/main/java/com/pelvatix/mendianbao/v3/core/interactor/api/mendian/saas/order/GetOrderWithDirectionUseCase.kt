/*
 * Exposes service.mdService.getOrderWithDirection as a CoreUseCase that takes a
 * GetOrderWithDirectionParams and emits a list of OrderModel.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.order.orderwithdirection.GetOrderWithDirectionParams

import io.reactivex.Observable

class GetOrderWithDirectionUseCase(service: CoreService) : CoreUseCase<List<OrderModel>, GetOrderWithDirectionParams>(service) {
    override fun buildUseCaseObservable(params: GetOrderWithDirectionParams): Observable<List<OrderModel>> {
        // No filtering, sorting or paging is done here; the list arrives exactly as the service
        // Observable produces it.
        return service.mdService.getOrderWithDirection(params)
    }
}
