/*
 * Sends a member consume-payment deduction to the remote mendianService and exposes the result as
 * an RxJava Observable of MemberDeductMoneyModel. The request is built from params using this
 * context.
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
 * The reply passes through checkSuccess first. If its data is null, the stream ends with a
 * NullDataException instead of emitting; otherwise the data is transformed into the model.
 */
fun CoreContext.buildCloudMemberConsumePayObservable(params: MemberConsumePayParams): Observable<MemberDeductMoneyModel>{
    return this.mdRestClient.mendianService
        .memberDeductMoney(params.buildOnlineParams(this))
        .map { response -> response.checkSuccess().data
            ?: throw NullDataException(MemberDeductMoneyResponse.Data::class)
        }
        .map { data: MemberDeductMoneyResponse.Data -> data.transform() }
        .toObservable()
}
