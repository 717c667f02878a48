/*
 * Confirms a takeout by delegating ConfirmTakeoutParam to mdService.confirmTakeout and handing
 * back its Observable of ConfirmTakeoutModel without transformation.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.ConfirmTakeoutModel
import com.pelvatix.mendianbao.v3.core.service.recvorder.ConfirmTakeoutParam

import io.reactivex.Observable

class ConfirmTakeoutUseCase(service: CoreService) :
    CoreUseCase<ConfirmTakeoutModel, ConfirmTakeoutParam>(service) {
  /**
   * This is distinct from ConfirmTakeArrivedUseCase, which calls takeoutConfirm with a different
   * parameter type.
   */
  override fun buildUseCaseObservable(params: ConfirmTakeoutParam): Observable<ConfirmTakeoutModel> {
    return service.mdService.confirmTakeout(params)
  }
}
