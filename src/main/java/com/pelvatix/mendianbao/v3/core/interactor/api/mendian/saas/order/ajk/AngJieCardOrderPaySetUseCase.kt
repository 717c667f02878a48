/*
 * Sends an AngJieCard order pay-set request by handing AngJieCardOrderPaySetParams to
 * mdService.angJieCardOrderPaySet, and returns the OrderModel stream it produces as this use
 * case's result.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.ajk

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.payset.AngJieCardOrderPaySetParams

import io.reactivex.Observable

internal class AngJieCardOrderPaySetUseCase(
    service: CoreService
) : CoreUseCase<OrderModel, AngJieCardOrderPaySetParams>(service) {
    override fun buildUseCaseObservable(params: AngJieCardOrderPaySetParams): Observable<OrderModel> {
        // Nothing is mapped or checked here, so the OrderModel and any error come straight from
        // the service.
        return service.mdService.angJieCardOrderPaySet(params)
    }
}
