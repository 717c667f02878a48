/*
 * Passes a food-unit change through to the mendian service's changeFoodUnit and returns its
 * Observable of the updated OrderModel unchanged. Threading and error handling come from
 * CoreUseCase and the service.
 */
package com.pelvatix.mendianbao.v3.core.interactor.core.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.food.ChangeFoodUnitParams

import io.reactivex.Observable

class ChangeFoodUnitUseCase(service: CoreService): CoreUseCase<OrderModel, ChangeFoodUnitParams>(service) {
    override fun buildUseCaseObservable(params: ChangeFoodUnitParams): Observable<OrderModel> {

        return service.mdService.changeFoodUnit(params)
    }
}
