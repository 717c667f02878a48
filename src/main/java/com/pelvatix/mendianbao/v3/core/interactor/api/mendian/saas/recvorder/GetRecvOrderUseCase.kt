/*
 * Lists orders by forwarding GetRecvOrderLstParams to mdService.getCloudOrderLst, where each
 * emission is a whole List of RecvOrderModel rather than single items.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RecvOrderModel
import com.pelvatix.mendianbao.v3.core.service.recvorder.GetRecvOrderLstParams

import io.reactivex.Observable

class GetRecvOrderUseCase(service: CoreService) :
    CoreUseCase<List<RecvOrderModel>, GetRecvOrderLstParams>(service) {
  /**
   * An empty list is emitted as is, because no filtering or paging happens here.
   */
  override fun buildUseCaseObservable(params: GetRecvOrderLstParams): Observable<List<RecvOrderModel>> {
    return service.mdService.getCloudOrderLst(params)
  }
}
