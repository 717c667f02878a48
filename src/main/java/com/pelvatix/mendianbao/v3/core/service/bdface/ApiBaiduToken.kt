/*
 * Supplies a token wrapped in a TokenModel as an Observable, either fetched from the cloud through
 * the rest client's mendian service or refused at once with an offline-mode error.
 */
package com.pelvatix.mendianbao.v3.core.service.bdface

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.faceapi.TokenModel
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.yun.baidutoken.GetBaiduTokenResponse
import io.reactivex.Observable

/**
 * The response passes through checkSuccess, and missing data raises NullDataException; v is then
 * turned into a non-null string before wrapping.
 */
fun CoreContext.buildCloudGetBaiduTokenObservable(): Observable<TokenModel> {
    return mdRestClient.mendianService.getBaiduToken()
            .map { it.checkSuccess().data ?: throw NullDataException(GetBaiduTokenResponse.Data::class) }
            .map { TokenModel(it.v.toNonNullString()) }
            .toObservable()
}

/**
 * Emits no item, only the error, so no request is made.
 */
fun CoreContext.buildOfflineGetBaiduTokenObservable(): Observable<TokenModel> {
    return Observable.error(
            OperationNotSupportedInOfflineMode("getBaiduToken is not supported in offline mode")
    )
}
