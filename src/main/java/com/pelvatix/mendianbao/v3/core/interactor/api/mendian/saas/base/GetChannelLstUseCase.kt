/*
 * Use case that hands its nullable CacheStrategy to mdService.getChannelLst and returns the
 * resulting observable list of ChannelModel unchanged.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ChannelModel
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy

import io.reactivex.Observable

class GetChannelLstUseCase(service: CoreService) : CoreUseCase<List<ChannelModel>, CacheStrategy?>(service) {
  override fun buildUseCaseObservable(params: CacheStrategy?): Observable<List<ChannelModel>> {
    // A null strategy is forwarded as is; how it is treated is up to mdService.
    return service.mdService.getChannelLst(params)
  }
}
