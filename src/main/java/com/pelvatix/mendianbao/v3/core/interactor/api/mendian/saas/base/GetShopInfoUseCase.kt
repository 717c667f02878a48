/*
 * Exposes shop info as a use case. The nullable cache strategy is passed straight to
 * mdService.getShopInfo, and its Observable emitting a single ShopInfoModel per item is returned
 * unchanged.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ShopInfoModel
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy

import io.reactivex.Observable

class GetShopInfoUseCase(service: CoreService) : CoreUseCase<ShopInfoModel, CacheStrategy>(service) {
    override fun buildUseCaseObservable(params: CacheStrategy?): Observable<ShopInfoModel> =
            service.mdService.getShopInfo(params)
}
