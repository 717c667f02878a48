/*
 * Rejects an order by forwarding RejectOrderParams to mdService.reject and returning the
 * Observable of RejectModel it produces.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RejectModel
import com.pelvatix.mendianbao.v3.core.service.recvorder.RejectOrderParams

import io.reactivex.Observable

class RejectOrderUseCase(service: CoreService) : CoreUseCase<RejectModel, RejectOrderParams>(
    service) {
  /**
   * This pairs with AcceptOrderUseCase, which calls mdService.accept, and neither adds logic
   * beyond the service call.
   */
  override fun buildUseCaseObservable(params: RejectOrderParams): Observable<RejectModel> {
    return service.mdService.reject(params)
  }
}
