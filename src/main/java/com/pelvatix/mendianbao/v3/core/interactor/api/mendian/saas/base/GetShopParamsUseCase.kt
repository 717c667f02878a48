/*
 * Exposes shop parameters as a use case. The nullable cache strategy is forwarded to
 * mdService.getShopParams, and the Observable of ShopParamModel is returned as is, with no
 * mapping.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ShopParamModel
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy

import io.reactivex.Observable

class GetShopParamsUseCase(service: CoreService) : CoreUseCase<ShopParamModel, CacheStrategy>(service) {
    override fun buildUseCaseObservable(params: CacheStrategy?): Observable<ShopParamModel> =
            service.mdService.getShopParams(params)
}
