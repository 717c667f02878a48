/*
 * Use case that sends the face-pay auth-info params to mdService.getWxFacePayAuthInfo and returns
 * its WxFacePayModel observable unchanged, with no mapping, caching or side effects added in this
 * class.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.faceapi.wxfacepay

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.faceapi.WxFacePayModel
import com.pelvatix.mendianbao.v3.core.service.facedetect.wxface.GetWxFacePayAuthInfoParams

import io.reactivex.Observable

class GetWxFacePayAuthinfoUseCase(service: CoreService) : CoreUseCase<WxFacePayModel, GetWxFacePayAuthInfoParams>(service) {
  override fun buildUseCaseObservable(params: GetWxFacePayAuthInfoParams): Observable<WxFacePayModel> {
    return service.mdService.getWxFacePayAuthInfo(params)
  }
}
