/*
 * Asks the cloud whether payment for a new member has completed, reusing MemberStoreCheckParams to
 * build the online request. The response goes through checkSuccessAndData, then through a payFlag
 * check, and only then is transform applied to produce a PostStoreMoneyModel. A caller that
 * receives the error can repeat the call to poll the result.
 */
package com.pelvatix.mendianbao.v3.core.service.member

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.R
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.interactor.exception.RequestFailedException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.store.PostStoreMoneyModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transform
import com.pelvatix.mendianbao.v3.core.service.member.store.MemberStoreCheckParams

import io.reactivex.Observable

internal fun CoreContext.buildCloudCreatePayResultObservable(params: MemberStoreCheckParams): Observable<PostStoreMoneyModel> =
    mdRestClient.mendianService.checkMemberCreatePayResult(params.buildOnlineParams(this))
        .map { it.checkSuccessAndData() }
        .map {
            // Payment not confirmed yet: fail so the caller can check again
            if (!it.payFlag.equals("1")) {
                // Throwing inside map makes the Observable end with onError, so transform never
                // runs for an unpaid result. Any payFlag other than "1" lands here, and the
                // message comes from a string resource that asks the user to check again.
                throw RequestFailedException(
                    appContext.resources.getString(R.string.caption_member_no_pay_result_check_again_please),
                    ""
                )
            } else it
        }
        .map { it.transform() }.toObservable()
