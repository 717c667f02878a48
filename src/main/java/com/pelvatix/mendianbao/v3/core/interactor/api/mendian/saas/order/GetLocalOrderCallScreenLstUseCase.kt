/*
 * Loads the call-screen order list from mdService, turns it into KDS display params with
 * buildKdsParams, and sends them through kds to the KDS device at params.ip and params.port,
 * emitting true when that request succeeds.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.service.localorder.GetLocalOrderCallScreenLstParams

import io.reactivex.Observable

class GetLocalOrderCallScreenLstUseCase(
        service: CoreService
) : CoreUseCase<Boolean, GetLocalOrderCallScreenLstParams>(service) {
    override fun buildUseCaseObservable(params: GetLocalOrderCallScreenLstParams): Observable<Boolean> {
        return service.mdService.getOrderCallScreen(params)
                .flatMap { orderlst ->
                    kds(params, buildKdsParams(orderlst, params))
                }
    }
}
