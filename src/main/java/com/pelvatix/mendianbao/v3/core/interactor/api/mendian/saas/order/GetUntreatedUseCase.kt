/*
 * Exposes the untreated item query as a CoreUseCase that takes a GetUntreatedParams and emits a
 * list of UntreatedModel.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.UntreatedModel
import com.pelvatix.mendianbao.v3.core.service.recvorder.GetUntreatedParams

import io.reactivex.Observable

class GetUntreatedUseCase(service: CoreService) : CoreUseCase<List<UntreatedModel>, GetUntreatedParams>(service) {
    override fun buildUseCaseObservable(params: GetUntreatedParams): Observable<List<UntreatedModel>> {
        // The params are forwarded unchanged, and the service Observable is returned as is, with
        // nothing added in this class.
        return service.mdService.getUntreated(params)
    }
}
