/*
 * Accepts an order by handing AcceptOrderParams to mdService.accept and exposing that call's
 * Observable of AcceptModel as this use case's stream.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.AcceptModel
import com.pelvatix.mendianbao.v3.core.service.recvorder.AcceptOrderParams

import io.reactivex.Observable

class AcceptOrderUseCase(service: CoreService) : CoreUseCase<AcceptModel, AcceptOrderParams>(
    service) {
  /**
   * Passes params through unchanged, so every emission and error comes from mdService.accept.
   */
  override fun buildUseCaseObservable(params: AcceptOrderParams): Observable<AcceptModel> {
    return service.mdService.accept(params)
  }
}
