/*
 * Fetches shift report data for the given params from the cloud, or fails in offline mode. The
 * cloud version builds the request map from the params with this context, checks the response,
 * rejects missing data and transforms it into ShiftReportDataModel.
 */
package com.pelvatix.mendianbao.v3.core.service.shift

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.shift.ShiftReportDataModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.shift.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.shift.GetShiftReportDataResponse

import io.reactivex.Observable

fun CoreContext.buildCloudGetShiftReportDataObservable(params: GetShiftReportDataParams): Observable<ShiftReportDataModel> {
    // Calling toObservable at the end gives the cloud and offline builders the same return type.
    return this.mdRestClient.mendianService
            .getShiftReportData(params.buildOnlineParams(this))
            .map { it.checkSuccess().data ?: throw NullDataException(GetShiftReportDataResponse.Data::class) }
            .map { it.transform() }
            .toObservable()
}

fun CoreContext.buildOfflineGetShiftReportDataObservable(params: GetShiftReportDataParams): Observable<ShiftReportDataModel> {
    // Emits no value; subscribers get the error as soon as they subscribe.
    return Observable.error(OperationNotSupportedInOfflineMode("getShiftReportData is not supported in offline mode"))
}
