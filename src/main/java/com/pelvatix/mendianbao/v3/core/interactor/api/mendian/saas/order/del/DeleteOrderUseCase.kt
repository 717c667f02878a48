/*
 * Deletes an order by forwarding DeleteOrderParams to mdService.deleteOrder and exposing the
 * Boolean it emits as the use case result.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.del

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.service.order.del.DeleteOrderParams

import io.reactivex.Observable

/**
 *  删除订单
 */
internal class DeleteOrderUseCase(
    service: CoreService
) : CoreUseCase<Boolean, DeleteOrderParams>(service) {
    override fun buildUseCaseObservable(params: DeleteOrderParams): Observable<Boolean> {
        // The Observable comes back without any change, so its Boolean and any error are exactly
        // what the service gives.
        return service.mdService.deleteOrder(params)
    }
}
