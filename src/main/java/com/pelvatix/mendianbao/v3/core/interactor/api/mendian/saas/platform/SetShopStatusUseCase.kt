/*
 * Exposes setting the shop status as a use case that passes its SetShopStatusParams to
 * service.mdService.setShopStatus and returns the Boolean observable as given.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.platform

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.service.platform.SetShopStatusParams

import io.reactivex.Observable

class SetShopStatusUseCase(service: CoreService) : CoreUseCase<Boolean, SetShopStatusParams>(service) {
    override fun buildUseCaseObservable(params: SetShopStatusParams): Observable<Boolean> {
        return service.mdService.setShopStatus(params)
    }
}
