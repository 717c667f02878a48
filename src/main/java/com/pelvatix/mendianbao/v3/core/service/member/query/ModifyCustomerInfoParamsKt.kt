/*
 * Sends a customer-info update through the REST client built from the params map, and emits the
 * reply converted to a model as an Observable.
 */
package com.pelvatix.mendianbao.v3.core.service.member.query

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.ModifyCustomerInfoModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query.ModifyCustomerInfoResponse

import io.reactivex.Observable

fun CoreContext.buildCloudModifyCustomerInfoObservable(
        params: ModifyCustomerInfoParams
): Observable<ModifyCustomerInfoModel> {
    // Each response passes through checkSuccess before its data is read. Null data throws
    // NullDataException naming the data class, so transform only receives non-null data.
    // Exceptions thrown inside map reach subscribers as an error signal.
    return mdRestClient.mendianService
            .modifyCustomerInfo(params.buildOnlineParams(this))
            .map { it.checkSuccess().data ?: throw NullDataException(ModifyCustomerInfoResponse.Data::class) }
            .map { it.transform() }
            .toObservable()
}
