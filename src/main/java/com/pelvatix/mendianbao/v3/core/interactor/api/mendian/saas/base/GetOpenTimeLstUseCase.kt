/*
 * Use case that forwards its nullable CacheStrategy to mdService.getOpenTimeLst and returns the
 * observable list of OpenTimeModel unchanged.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.opentime.OpenTimeModel
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy

import io.reactivex.Observable

class GetOpenTimeLstUseCase(service: CoreService) : CoreUseCase<List<OpenTimeModel>, CacheStrategy?>(service) {
  override fun buildUseCaseObservable(params: CacheStrategy?): Observable<List<OpenTimeModel>> {
    // A null strategy is passed on as is; this class adds no caching or mapping.
    return service.mdService.getOpenTimeLst(params)
  }
}
