/*
 * Exposes the local order list lookup as a CoreUseCase that takes a GetLocalOrderLstParams and
 * emits a list of OrderModel.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.localorder.GetLocalOrderLstParams

import io.reactivex.Observable

class GetLocalOrderLstUseCase(service: CoreService) : CoreUseCase<List<OrderModel>, GetLocalOrderLstParams>(service) {
    override fun buildUseCaseObservable(params: GetLocalOrderLstParams): Observable<List<OrderModel>> {
        // The params go through unchanged, and the service Observable is returned without mapping
        // or side effects.
        return service.mdService.getLocalOrderLst(params)
    }
}
