/*
 * Fetches the member card type parameters from the cloud: the params object builds its online
 * request using this context, mendianService.getCardTypeParams sends it, and the reply is checked
 * with checkSuccessAndData before transform maps it to CardTypeParamsModel.
 */
package com.pelvatix.mendianbao.v3.core.service.member

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.cardTypeParams.CardTypeParamsModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.cardTypeParams.transform

import io.reactivex.Observable

internal fun CoreContext.buildCloudGetMemberCardTypeParamsObservable(params: GetMemberCardTypeParams): Observable<CardTypeParamsModel> {
    // Nothing is sent until the returned Observable is subscribed, because the chain is only
    // assembled here.
    return mdRestClient.mendianService.getCardTypeParams(params.buildOnlineParams(this))
        .map { it.checkSuccessAndData() }
        .map { it.transform() }.toObservable()
}
