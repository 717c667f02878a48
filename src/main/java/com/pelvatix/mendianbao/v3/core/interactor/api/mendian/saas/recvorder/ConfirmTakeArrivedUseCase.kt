/*
 * Forwards TakeoutConfirmParams to mdService.takeoutConfirm and returns its Observable of
 * TakeoutConfirmModel, acting as a thin adapter between the use case base class and the service.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.TakeoutConfirmModel
import com.pelvatix.mendianbao.v3.core.service.recvorder.TakeoutConfirmParams

import io.reactivex.Observable

class ConfirmTakeArrivedUseCase(service: CoreService) :
    CoreUseCase<TakeoutConfirmModel, TakeoutConfirmParams>(service) {
  /**
   * The class name differs from the service method; takeoutConfirm is the one actually called.
   */
  override fun buildUseCaseObservable(params: TakeoutConfirmParams): Observable<TakeoutConfirmModel> {
    return service.mdService.takeoutConfirm(params)
  }
}
