/*
 * Posts a member consume verification-code request to the remote mendianService and exposes the
 * reply as an RxJava Observable of MemberVerifyCodeModel. The request parameters are built from
 * params using this context.
 */
package com.pelvatix.mendianbao.v3.core.service.member.pay

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberVerifyCodeModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.operation.MemberVerityCodeResponse
import io.reactivex.Observable

/**
 * Each reply goes through checkSuccess, and then its data must be non-null. Otherwise the
 * subscriber receives a NullDataException carrying the MemberVerityCodeResponse.Data class.
 * Non-null data is transformed into the model before emission.
 */
fun CoreContext.buildCloudMemberConsumeVerifyCodeObservable(params: MemberConsumeVerifyCodeParams):Observable<MemberVerifyCodeModel> {
        return this.mdRestClient.mendianService
                .postMemberConsumeVerifyCode(params.buildOnlineParams(this))
                .map { response -> response.checkSuccess().data
                        ?: throw NullDataException(MemberVerityCodeResponse.Data::class)
                }
                .map { data: MemberVerityCodeResponse.Data -> data.transform() }
                .toObservable()

}
