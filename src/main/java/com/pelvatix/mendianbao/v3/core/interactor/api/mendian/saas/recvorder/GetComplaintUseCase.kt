/*
 * Loads complaint information through the argument-free mdService.getComplaintInfo and returns its
 * Observable of GetComplaintModel.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.GetComplaintModel

import io.reactivex.Observable

class GetComplaintUseCase(service: CoreService) :
    CoreUseCase<GetComplaintModel, Unit>(service) {

  /**
   * The Unit? parameter is ignored, so null and Unit both lead to the same service call.
   */
  override fun buildUseCaseObservable(params: Unit?): Observable<GetComplaintModel> {
    return service.mdService.getComplaintInfo()
  }

}
