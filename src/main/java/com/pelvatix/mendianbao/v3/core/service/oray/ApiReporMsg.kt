/*
 * Sends a report message through the remote API and turns a successful response with data into
 * true.
 */
package com.pelvatix.mendianbao.v3.core.service.oray

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.shopapi.entity.oray.ReportMsgParams
import io.reactivex.Observable

fun CoreContext.buildCloudReportMsgObservable(params: ReportMsgParams): Observable<Boolean> {
    return orayApiClient.orayApiService.reportMsg(params)
        .map {  it.checkSuccess().data ?: throw NullDataException(Any::class) }
        .map{ true }
        .toObservable()
}
