/*
 * Revokes a member consume transaction through the remote mendianService and returns an RxJava
 * Observable. The reply is read with the same data type as the deduct-money call, so it also
 * yields a MemberDeductMoneyModel.
 */
package com.pelvatix.mendianbao.v3.core.service.member.pay

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.member.MemberDeductMoneyModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.pay.MemberDeductMoneyResponse
import io.reactivex.Observable

/**
 * Order matters: checkSuccess runs before the null check. A null data field ends the stream with a
 * NullDataException rather than reaching transform.
 */
fun CoreContext.buildCloudMemberConsumeTransRevokeObservable(params: MemberConsumeTransRevokeParams) : Observable<MemberDeductMoneyModel> {
    return this.mdRestClient.mendianService
        .memberTransRevoke(params.buildOnlineParams(this))
        .map { response -> response.checkSuccess().data
            ?: throw NullDataException(MemberDeductMoneyResponse.Data::class)
        }
        .map { data: MemberDeductMoneyResponse.Data -> data.transform() }
        .toObservable()
}
