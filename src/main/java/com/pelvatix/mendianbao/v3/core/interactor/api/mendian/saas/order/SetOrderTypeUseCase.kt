/*
 * Exposes the order type change as a CoreUseCase that emits a Boolean rather than an order model.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.service.order.batch.operation.SetOrderTypeParams

import io.reactivex.Observable

class SetOrderTypeUseCase(service: CoreService) : CoreUseCase<Boolean, SetOrderTypeParams>(service) {
    override fun buildUseCaseObservable(params: SetOrderTypeParams): Observable<Boolean> {
        // The Boolean comes straight from the service; this class does not interpret it.
        return service.mdService.setOrderType(params)
    }
}
