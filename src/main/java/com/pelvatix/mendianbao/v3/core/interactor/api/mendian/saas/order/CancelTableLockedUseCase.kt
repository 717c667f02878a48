/*
 * Exposes release of a locked table as a CoreUseCase: the params go unchanged to
 * mdService.cancelTableLocked, and the response entity from that call is returned as the result
 * without being mapped to a model.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.service.order.tableoperation.CancelTableLockedParams
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tableoperation.CancelTableLockedResponse

import io.reactivex.Observable

class CancelTableLockedUseCase(
        service: CoreService
) : CoreUseCase<CancelTableLockedResponse, CancelTableLockedParams>(service) {
    override fun buildUseCaseObservable(params: CancelTableLockedParams): Observable<CancelTableLockedResponse> {
        return service.mdService.cancelTableLocked(params)
    }
}
