/*
 * Rejects a refund through mdService.rejectRefund and emits its Boolean result, with params passed
 * through untouched.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.service.recvorder.RejectRefundParams

import io.reactivex.Observable

class RejectRefundUseCase(service: CoreService) :
    CoreUseCase<Boolean, RejectRefundParams>(service) {
  /**
   * Unlike RefundUseCase, the result is a bare Boolean rather than a model.
   */
  override fun buildUseCaseObservable(params: RejectRefundParams): Observable<Boolean> {
    return service.mdService.rejectRefund(params)
  }
}
