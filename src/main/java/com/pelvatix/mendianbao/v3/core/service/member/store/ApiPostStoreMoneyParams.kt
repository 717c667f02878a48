/*
 * Submits a member store-money request to the cloud service and maps the unwrapped reply to a
 * PostStoreMoneyModel, emitted through an Observable.
 */
package com.pelvatix.mendianbao.v3.core.service.member.store

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.store.PostStoreMoneyModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transform
import io.reactivex.Observable

fun CoreContext.buildCloudPostStoreMoneyObservable(params: PostStoreMoneyParams): Observable<PostStoreMoneyModel> = mdRestClient
    .mendianService
    .postMemberStoreMoney(params.buildOnlineParams(this))
    .map { checkSuccessAndData(it) }
    .map { it.transform() }
    .toObservable()
