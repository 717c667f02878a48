/*
 * Cancels a delivery through mdService.cancelDelivery and emits its Boolean result, which is the
 * only outcome callers get from this use case.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.service.recvorder.CancelDeliveryParams

import io.reactivex.Observable

class CancelDeliveryUseCase(service: CoreService) :
    CoreUseCase<Boolean, CancelDeliveryParams>(service) {
  /**
   * No check or mapping happens here, so params pass straight to the service.
   */
  override fun buildUseCaseObservable(params: CancelDeliveryParams): Observable<Boolean> {
    return service.mdService.cancelDelivery(params)
  }

}
