/*
 * Fetches member transaction records through the mobile transaction-list endpoint. Apart from the
 * endpoint, it follows the same steps as the non-mobile list: it builds params against this
 * CoreContext, checks for success, unwraps the data and transforms each record.
 */
package com.pelvatix.mendianbao.v3.core.service.member.transaction

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transaction.MemberTransDetailLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import io.reactivex.Observable

fun CoreContext.buildCloudGetMobileMemberTransLstObservable(params: GetMemberTransLstParams): Observable<List<MemberTransDetailLstModel>> {
    return mdRestClient.mendianService
            .getMobileMemberTransLst(params.buildOnlineParams(this))
            .map {
                // A successful response without data is an error; missing records mean an empty list
                val data = it.checkSuccess().data ?: throw NullDataException(BaseRecordsData::class)
                data.records ?: emptyList()
            }
            .map { it.map { each -> each.transform() } }
            .toObservable()
}
