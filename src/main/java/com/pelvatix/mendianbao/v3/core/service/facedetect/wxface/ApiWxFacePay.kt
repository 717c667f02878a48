/*
 * Fetches face-pay auth info from the cloud service and emits it as a WxFacePayModel. The params
 * become a request map, the response is checked, its data is unwrapped, and that data is
 * transformed before being exposed as an Observable.
 */
package com.pelvatix.mendianbao.v3.core.service.facedetect.wxface

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.faceapi.WxFacePayModel
import com.pelvatix.mendianbao.v3.core.model.faceapi.transform
import com.pelvatix.mendianbao.v3.data.faceapi.entity.face.wxface.WxFacePayResponse

import io.reactivex.Observable

fun CoreContext.buildCloudGetWxFacePayAuthInfo(
        params: GetWxFacePayAuthInfoParams
): Observable<WxFacePayModel> {
    return mdRestClient
            .mendianService
            .getWxFacePayAuthInfo(params.buildOnlineParams(this))
            .map { it.checkSuccess().data ?: throw NullDataException(WxFacePayResponse.Data::class) }
            .map { it.transform() }
            .toObservable()
}
