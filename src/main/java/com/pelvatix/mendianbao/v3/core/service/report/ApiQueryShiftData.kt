/*
 * Supplies the two ways to fetch shift data. The cloud path calls the service's queryShiftReport
 * endpoint with the online parameters and converts the response data into a ShiftDataLstModel. The
 * local path fails at once with an offline error.
 */
package com.pelvatix.mendianbao.v3.core.service.report

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.ShiftDataLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.queryshiftdata.QueryShiftDataResponse

import io.reactivex.Observable

internal fun CoreContext.buildCloudQueryShiftData(params: QueryShiftDataParams): Observable<ShiftDataLstModel> {
    // The endpoint is queryShiftReport, not a method named after queryShiftData. Null data left
    // after checkSuccess is thrown as a NullDataException and reaches the subscriber as an error.
    return mdRestClient.mendianService.queryShiftReport(params.buildOnlineParams(this))
            .map { it.checkSuccess().data ?: throw NullDataException(QueryShiftDataResponse.Data::class) }
            .map { it.transform() }
            .toObservable()
}

internal fun CoreContext.buildLocalQueryShiftData(params: QueryShiftDataParams): Observable<ShiftDataLstModel> {
    // Produces an error on subscription and never emits a model.
    return Observable.error(OperationNotSupportedInOfflineMode("queryShiftData is not supported"))
}
