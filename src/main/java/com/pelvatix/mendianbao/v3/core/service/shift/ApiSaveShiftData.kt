/*
 * Builds the two ways to save a shift's data. The cloud path turns SaveShiftDataParams into online
 * parameters, sends them to the mendian service, checks the response for success, unwraps its data
 * and maps it to a SaveShiftDataModel. The offline path fails straight away.
 */
package com.pelvatix.mendianbao.v3.core.service.shift

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.shift.SaveShiftDataModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.shift.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.shift.SaveShiftDataResponse
import io.reactivex.Observable

fun CoreContext.buildCloudSaveShiftDataObservable(params: SaveShiftDataParams): Observable<SaveShiftDataModel> {

    return mdRestClient.mendianService
            .saveShiftData(params.buildOnlineParams(this))
            .map { it.checkSuccess() }
            .map { it.data ?: throw NullDataException(SaveShiftDataResponse.Data::class) }
            .map { it.transform() }
            .toObservable()
}


fun CoreContext.buildOfflineSaveShiftDataObservable(params: SaveShiftDataParams): Observable<SaveShiftDataModel> {
    // The error is emitted on subscription rather than thrown, so callers can handle the offline
    // and cloud paths the same way.
    return Observable.error(OperationNotSupportedInOfflineMode("saveShiftData is not supported in offline mode"))
}
