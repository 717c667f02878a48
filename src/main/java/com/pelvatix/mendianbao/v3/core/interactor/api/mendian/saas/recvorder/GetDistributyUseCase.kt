/*
 * Obtains DistributyModel by calling mdService.getAuthDeliveryInfo with the given
 * GetDistributyParams and exposes that Observable as the use case result.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.DistributyModel
import com.pelvatix.mendianbao.v3.core.service.recvorder.GetDistributyParams

import io.reactivex.Observable

class GetDistributyUseCase(service: CoreService) :
    CoreUseCase<DistributyModel, GetDistributyParams>(service) {
  /**
   * Despite this class's name, the service method called is getAuthDeliveryInfo, and params are
   * neither inspected nor altered.
   */
  override fun buildUseCaseObservable(params: GetDistributyParams): Observable<DistributyModel> {
    return service.mdService.getAuthDeliveryInfo(params)
  }
}
