/*
 * Wraps the shop status query as a use case that returns the observable from
 * service.mdService.getShopStatus() directly, with no mapping or side effects.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.platform

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.platform.GetShopStatusModel

import io.reactivex.Observable

class GetShopStatusUseCase(service: CoreService) : CoreUseCase<GetShopStatusModel, Boolean>(service) {
    override fun buildUseCaseObservable(params: Boolean): Observable<GetShopStatusModel> {
        return service.mdService.getShopStatus()
    }
}
