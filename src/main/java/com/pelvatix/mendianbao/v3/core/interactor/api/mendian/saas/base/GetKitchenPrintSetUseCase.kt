/*
 * Use case that passes its nullable CacheStrategy to mdService.getKitchenPrintSet and returns the
 * observable list of KitchenPrintModel as is.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.KitchenPrintModel
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy

import io.reactivex.Observable

class GetKitchenPrintSetUseCase(service: CoreService) : CoreUseCase<List<KitchenPrintModel>, CacheStrategy?>(service) {
  override fun buildUseCaseObservable(params: CacheStrategy?): Observable<List<KitchenPrintModel>> {
    // The strategy, null included, goes through untouched; no caching or mapping happens in this
    // class.
    return service.mdService.getKitchenPrintSet(params)
  }
}
