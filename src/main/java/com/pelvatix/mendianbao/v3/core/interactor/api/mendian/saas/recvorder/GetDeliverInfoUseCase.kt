/*
 * Retrieves delivery details by forwarding GetDeliverInfoParams to mdService.getDeliverInfo;
 * unlike the other use cases here, its params and model come from the deliver subpackages.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.deliver.GetDeliverInfoModel
import com.pelvatix.mendianbao.v3.core.service.recvorder.deliver.GetDeliverInfoParams

import io.reactivex.Observable

class GetDeliverInfoUseCase(service: CoreService) :
    CoreUseCase<GetDeliverInfoModel, GetDeliverInfoParams>(service) {
  /**
   * Returns the service Observable directly, so its emissions and errors are exactly those of
   * getDeliverInfo.
   */
  override fun buildUseCaseObservable(params: GetDeliverInfoParams): Observable<GetDeliverInfoModel> {
    return service.mdService.getDeliverInfo(params)
  }

}
