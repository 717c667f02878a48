/*
 * Loads order detail through mdService.getCloudOrderDetail and emits it as RecvOrderDetailModel, a
 * type imported from the app receiveorder.orderdetail package rather than from core.model.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailModel
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.service.recvorder.GetRecvOrderDetailParams

import io.reactivex.Observable

class GetRecvOrderDetailUseCase(service: CoreService) :
    CoreUseCase<RecvOrderDetailModel, GetRecvOrderDetailParams>(service) {
  /**
   * Forwards params unchanged; if RecvOrderDetailModel moves packages, this import must change
   * with it.
   */
  override fun buildUseCaseObservable(params: GetRecvOrderDetailParams): Observable<RecvOrderDetailModel> {
    return service.mdService.getCloudOrderDetail(params)
  }


}
