/*
 * Wraps a single call to mdService.getOrderDelivery, so running this use case yields that call's
 * Observable of AddDeliveryModel with no extra mapping.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.AddDeliveryModel
import com.pelvatix.mendianbao.v3.core.service.recvorder.AddDeliveryParams

import io.reactivex.Observable

class AddDeliveryUseCase(service: CoreService) : CoreUseCase<AddDeliveryModel, AddDeliveryParams>(
    service) {
  /**
   * The service method called is getOrderDelivery rather than one named for adding, and params go
   * through as given.
   */
  override fun buildUseCaseObservable(params: AddDeliveryParams): Observable<AddDeliveryModel> {
    return service.mdService.getOrderDelivery(params)
  }
}
