/*
 * Submits an order by passing RecvOrderSubmitParams to mdService.submit and returning its
 * Observable of RecvOrderSubmitModel with no added mapping or validation.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RecvOrderSubmitModel
import com.pelvatix.mendianbao.v3.core.service.recvorder.RecvOrderSubmitParams

import io.reactivex.Observable

class RecvOrderSubmitUseCase(service: CoreService) :
    CoreUseCase<RecvOrderSubmitModel, RecvOrderSubmitParams>(service) {
  /**
   * Nothing here checks params, so callers must build them fully before executing.
   */
  override fun buildUseCaseObservable(params: RecvOrderSubmitParams): Observable<RecvOrderSubmitModel> {
    return service.mdService.submit(params)
  }
}
