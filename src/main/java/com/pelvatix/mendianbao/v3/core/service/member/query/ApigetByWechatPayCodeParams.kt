/*
 * Runs the same pipeline as the member-card lookup but calls getByWechatPayCode. The params build
 * the request map, and each returned record becomes a MemberCardLstModel.
 */
package com.pelvatix.mendianbao.v3.core.service.member.query

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndDataRecords
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transform
import io.reactivex.Observable

/**
 * Conversion runs on each element after checkSuccessAndDataRecords, and toObservable lets callers
 * consume the single response as an Observable.
 */
fun CoreContext.buildCloudgetByWechatPayCodeObservable(
        params: GetByWechatPayCodeParams
): Observable<List<MemberCardLstModel>> = this.mdRestClient
        .mendianService
        .getByWechatPayCode(params.buildOnlineParams(this))
        .map { checkSuccessAndDataRecords(it) }
        .map { it.map { it.transform() } }
        .toObservable()
