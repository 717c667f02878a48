/*
 * Issues a refund through mdService.refund with RefundParams and returns that Observable of
 * RefundModel unchanged.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RefundModel
import com.pelvatix.mendianbao.v3.core.service.recvorder.RefundParams

import io.reactivex.Observable

class RefundUseCase(service: CoreService) :
    CoreUseCase<RefundModel, RefundParams>(service) {
  /**
   * This is distinct from RefundInBillFromCloudUseCase, which calls refundInBill with its own
   * params and model types.
   */
  override fun buildUseCaseObservable(params: RefundParams): Observable<RefundModel> {
    return service.mdService.refund(params)
  }
}
