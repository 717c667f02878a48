/*
 * Checks a member payment result through the cloud service and emits it as a PostStoreMoneyModel.
 * The request map comes from MemberStoreCheckParams, and the reply is unwrapped by
 * checkSuccessAndData. The pay status is then checked before the data is transformed and exposed
 * as an Observable.
 */
package com.pelvatix.mendianbao.v3.core.service.member.store

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.R
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.interactor.exception.RequestFailedException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.store.PostStoreMoneyModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transform
import io.reactivex.Observable

fun CoreContext.buildCloudCheckStorePayResultObservable(params: MemberStoreCheckParams): Observable<PostStoreMoneyModel> = mdRestClient.mendianService
    .checkMemberPayResult(params.buildOnlineParams(this))
    .map { checkSuccessAndData(it) }
    .map {
        // Only a payStatus of 1 passes through; any other value throws RequestFailedException with
        // a localized retry prompt, so subscribers get an error instead of a model.
        if (it.payStatus == 1) {
            it
        } else {
            throw RequestFailedException(appContext.resources.getString(R.string.caption_member_no_pay_result_check_again_please), "")
        }
    }
    .map { it.transform() }
    .toObservable()
