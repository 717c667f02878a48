/*
 * Posts a member information change and turns the response data into a MemberCardOperationModel,
 * which callers receive through an Observable.
 */
package com.pelvatix.mendianbao.v3.core.service.member.operation

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberCardOperationModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.operation.MemberCardOperationResponse

import io.reactivex.Observable

/**
 * Unlike the Boolean-returning operations, this one keeps the response data. After checkSuccess,
 * null data raises NullDataException naming MemberCardOperationResponse.Data, and non-null data is
 * converted by the transform extension before it is emitted.
 */
fun CoreContext.buildCloudMemberModifyInfoObservable(params: MemberModifyInfoParams): Observable<MemberCardOperationModel> =
        mdRestClient.mendianService.postMemberModifyInfo(
                params.buildOnlineParams(this)
        ).map { it.checkSuccess().data ?: throw NullDataException(MemberCardOperationResponse.Data::class) }
                .map { it.transform() }
                .toObservable()
