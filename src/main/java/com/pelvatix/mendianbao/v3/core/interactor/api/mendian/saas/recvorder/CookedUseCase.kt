/*
 * Reports an order as cooked by passing CookedParam to mdService.cooked and returning that
 * Observable of CookedModel unchanged.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.CookedModel
import com.pelvatix.mendianbao.v3.core.service.recvorder.CookedParam

import io.reactivex.Observable

/**
 * Both type arguments must match the signature of mdService.cooked, because the override returns
 * its result directly.
 */
class CookedUseCase(service: CoreService) : CoreUseCase<CookedModel, CookedParam>(service) {
  override fun buildUseCaseObservable(params: CookedParam): Observable<CookedModel> {
    return service.mdService.cooked(params)
  }
}
