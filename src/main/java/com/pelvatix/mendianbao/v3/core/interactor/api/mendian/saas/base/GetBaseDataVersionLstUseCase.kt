/*
 * Use case whose params argument is typed Any? and never read, so callers may pass null.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.BaseDataVersionModel

import io.reactivex.Observable

class GetBaseDataVersionLstUseCase(service: CoreService) :
    CoreUseCase<List<BaseDataVersionModel>, Any?>(service) {

  /**
   * Returns mdService.getBaseDataVersionLst() directly as an observable list of
   * BaseDataVersionModel, with nothing mapped or stored.
   */
  override fun buildUseCaseObservable(params: Any?): Observable<List<BaseDataVersionModel>> {
    return service.mdService.getBaseDataVersionLst()
  }

}
