/*
 * Sends a complaint by forwarding ComplaintParams to mdService.complaint and returns the resulting
 * Observable of Boolean as is.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.service.recvorder.ComplaintParams

import io.reactivex.Observable

class ComplaintUseCase(service: CoreService) :
    CoreUseCase<Boolean, ComplaintParams>(service) {
  /**
   * Any error from the service call reaches the subscriber unchanged.
   */
  override fun buildUseCaseObservable(params: ComplaintParams): Observable<Boolean> {
    return service.mdService.complaint(params)
  }

}
