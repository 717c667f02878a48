/*
 * Builds the cloud member-card lookup stream. The params are turned into a request map for the
 * REST service, and each returned record becomes a MemberCardLstModel.
 */
package com.pelvatix.mendianbao.v3.core.service.member.query

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndDataRecords
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transform
import io.reactivex.Observable

/**
 * Records go through checkSuccessAndDataRecords before conversion, so an error it raises ends the
 * stream and no list is emitted.
 */
fun CoreContext.buildCloudQueryMemberCardObservable(
        params: GetMemberLstParams
): Observable<List<MemberCardLstModel>> = this.mdRestClient
        .mendianService
        .getMemberLst(params.buildOnlineParams(this))
        .map { checkSuccessAndDataRecords(it) }
        .map { it.map { it.transform() } }
        .toObservable()
