/*
 * Turns bind-face params into an Observable of BindFaceModel. The cloud path sends the params map
 * to the REST service, requires a successful response, unwraps its data and transforms it. The
 * offline path fails at once.
 */
package com.pelvatix.mendianbao.v3.core.service.member.bindface

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.bindface.BindFaceModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.bindface.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.bindface.MemberBindFaceResponse
import io.reactivex.Observable

fun CoreContext.buildCloudBindFaceObservable(params: MemberBindFaceParams): Observable<BindFaceModel> {
    // After checkSuccess, null data becomes a NullDataException, so the stream ends with an error
    // instead of emitting a model. toObservable converts the result to the declared Observable
    // type.
    return mdRestClient.mendianService.memberBindFace(params.buildOnlineParams(this))
        .map { it.checkSuccess().data ?: throw NullDataException(MemberBindFaceResponse.Data::class) }
        .map { it.transform() }
        .toObservable()
}

/**
 * The params are ignored, and subscribers get only OperationNotSupportedInOfflineMode, never a
 * model.
 */
fun CoreContext.buildOfflineBindFaceObservable(params: MemberBindFaceParams): Observable<BindFaceModel> {
    return Observable.error(OperationNotSupportedInOfflineMode("bindFace is not supported in offline mode"))
}
