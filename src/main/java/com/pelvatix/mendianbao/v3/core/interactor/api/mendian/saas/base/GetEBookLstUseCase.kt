/*
 * Use case that forwards its nullable CacheStrategy to mdService.getEBookLst and returns the
 * observable list of EBookModel unchanged.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ebook.EBookModel
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy

import io.reactivex.Observable

class GetEBookLstUseCase(service: CoreService) : CoreUseCase<List<EBookModel>, CacheStrategy?>(service) {
  override fun buildUseCaseObservable(params: CacheStrategy?): Observable<List<EBookModel>> {
    // A null strategy is passed on as is; this class adds no caching.
    return service.mdService.getEBookLst(params)
  }
}
