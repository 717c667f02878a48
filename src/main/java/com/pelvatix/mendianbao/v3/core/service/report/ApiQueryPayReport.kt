/*
 * Supplies the two ways to fetch the pay report. The cloud path sends the built query parameters
 * to the remote service and converts the returned data into a PayReportLstModel. The local path
 * never queries anything and fails at once.
 */
package com.pelvatix.mendianbao.v3.core.service.report

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.PayReportLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.pay.PayReportResponse

import io.reactivex.Observable

internal fun CoreContext.buildCloudQueryPayReport(params: QueryPayReportParams): Observable<PayReportLstModel> {
    // The response goes through checkSuccess before its data is read. Null data is thrown as a
    // NullDataException inside map, so the subscriber gets an error instead of a model.
    return mdRestClient.mendianService.queryPayReport(params.buildOnlineParams(this))
            .map { it.checkSuccess().data ?: throw NullDataException(PayReportResponse.Data::class) }
            .map { it.transform() }
            .toObservable()
}

internal fun CoreContext.buildLocalQueryPayReport(params: QueryPayReportParams): Observable<PayReportLstModel> {
    // Emits the OperationNotSupportedInOfflineMode error on subscription and no items, so offline
    // callers see a failure rather than an empty result.
    return Observable.error(OperationNotSupportedInOfflineMode("queryPayReport is not supported"))
}
