/*
 * Requests a refund in bill by handing RefundInBillFromCloudParams to mdService.refundInBill and
 * returning its Observable of RefundInBillModel directly.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RefundInBillModel
import com.pelvatix.mendianbao.v3.core.service.recvorder.RefundInBillFromCloudParams

import io.reactivex.Observable

class RefundInBillFromCloudUseCase(service: CoreService) :
    CoreUseCase<RefundInBillModel, RefundInBillFromCloudParams>(service) {
  /**
   * The service method is refundInBill, not one named for the cloud, while RefundUseCase uses the
   * separate refund call.
   */
  override fun buildUseCaseObservable(params: RefundInBillFromCloudParams): Observable<RefundInBillModel> {
    return service.mdService.refundInBill(params)
  }
}
