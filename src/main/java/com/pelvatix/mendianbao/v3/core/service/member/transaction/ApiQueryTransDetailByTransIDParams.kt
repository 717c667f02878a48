/*
 * Fetches the detail of one member transaction from the cloud service and hands it back as an
 * RxJava Observable of the domain model. It builds the request from the params' online map, then
 * checks for success and converts the record.
 */
package com.pelvatix.mendianbao.v3.core.service.member.transaction

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transaction.MemberQueryTransDetailByTransIdModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.transaction.MemberQueryTransDetailByTransIdRecord
import io.reactivex.Observable

fun CoreContext.buildCloudQueryTransDetailByTransIDObservable(params: MemberQueryTransDetailsByTransIdParams): Observable<MemberQueryTransDetailByTransIdModel> {
    return mdRestClient.mendianService
            .queryTransDetailByTransID(params.buildOnlineParams(this))
            .map { it.checkSuccess().data ?: throw NullDataException(MemberQueryTransDetailByTransIdRecord::class) }
            .map { it.transform() }
            .toObservable()
}
