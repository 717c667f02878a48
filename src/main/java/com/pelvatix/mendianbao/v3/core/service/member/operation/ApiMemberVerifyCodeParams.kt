/*
 * Posts a member verify code request: the params become a request map, the reply goes through
 * checkSuccessAndData then transform, and the result is returned as an Observable.
 */
package com.pelvatix.mendianbao.v3.core.service.member.operation

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberVerifyCodeModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transform
import io.reactivex.Observable

fun CoreContext.buildCloudMemberVerifyCodeObservable(params: MemberVerifyCodeParams): Observable<MemberVerifyCodeModel> {
    // The map is built eagerly here, at call time, before any subscriber exists.
    return mdRestClient.mendianService.postMemberVerifyCode(params.buildOnlineParams(this))
            .map { checkSuccessAndData(it) }
            .map { it.transform() }
            .toObservable()
}
