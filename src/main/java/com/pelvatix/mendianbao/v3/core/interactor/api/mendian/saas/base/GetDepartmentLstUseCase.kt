/*
 * Use case that passes its nullable CacheStrategy to mdService.getDepartmentLst and returns the
 * observable list of DepartmentModel without changes.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.DepartmentModel
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy

import io.reactivex.Observable

class GetDepartmentLstUseCase(service: CoreService) : CoreUseCase<List<DepartmentModel>, CacheStrategy?>(service) {
  override fun buildUseCaseObservable(params: CacheStrategy?): Observable<List<DepartmentModel>> {
    // The strategy, null included, goes through untouched; this class keeps no cache of its own.
    return service.mdService.getDepartmentLst(params)
  }
}
