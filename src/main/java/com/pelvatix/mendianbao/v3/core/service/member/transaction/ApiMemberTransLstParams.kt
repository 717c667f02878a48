/*
 * Fetches member transaction records from the cloud service and converts each record into a
 * MemberTransDetailLstModel. The request body is built from the params against this CoreContext.
 * The response is then success-checked, unwrapped and transformed, and is emitted as a single
 * list.
 */
package com.pelvatix.mendianbao.v3.core.service.member.transaction

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transaction.MemberTransDetailLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import io.reactivex.Observable

fun CoreContext.buildCloudGetMemberTransLstObservable(params: GetMemberTransLstParams): Observable<List<MemberTransDetailLstModel>> {
    return mdRestClient.mendianService
            .getMemberTransLst(params.buildOnlineParams(this))
            .map {
                // A successful response without data is an error; missing records mean an empty list
                val data = it.checkSuccess().data ?: throw NullDataException(BaseRecordsData::class)
                data.records ?: emptyList()
            }
            .map { it.map { each -> each.transform() } }
            .toObservable()
}
