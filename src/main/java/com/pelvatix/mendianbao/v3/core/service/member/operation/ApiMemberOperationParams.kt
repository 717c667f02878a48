/*
 * Posts a member card operation, built from params with this CoreContext, to the mendian REST
 * service and turns the reply into a MemberCardOperationModel. The reply must pass checkSuccess
 * and carry data before transform maps it.
 */
package com.pelvatix.mendianbao.v3.core.service.member.operation

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberCardOperationModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.operation.MemberCardOperationResponse
import io.reactivex.Observable

fun CoreContext.buildCloudMemberOperationObservable(
    params: MemberCardOperationParams
): Observable<MemberCardOperationModel> {
    return mdRestClient
        .mendianService
        .postMemberCardOperation(
            params.buildOnlineParams(this)
        )
        .map {
            // A missing data field fails the stream with NullDataException naming the response's
            // Data class.
            it.checkSuccess().data ?: throw NullDataException(MemberCardOperationResponse.Data::class)
        }
        .map {
            it.transform()
        }
        .toObservable()
}
