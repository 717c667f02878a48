/*
 * Builds the RxJava streams for reading delivery info on an order. The cloud variant sends the
 * params' online map to the mendian REST service, checks the response, requires a data record and
 * transforms it into a GetDeliverInfoModel; the offline variant fails at once.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder.deliver

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.deliver.GetDeliverInfoModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.deliver.GetDeliverInfoRecord
import io.reactivex.Observable

fun CoreContext.buildCloudGetDeliverInfoObservable(
        params: GetDeliverInfoParams
): Observable<GetDeliverInfoModel> {
    return mdRestClient.mendianService.getDeliverInfo(
            params = params.buildOnlineParams(this)
    ).map {
        // checkSuccess runs first; a missing data record then throws NullDataException naming
        // GetDeliverInfoRecord, so the stream ends in an error instead of emitting a model.
        val data = it.checkSuccess().data
                ?: throw NullDataException(GetDeliverInfoRecord::class)
        data.transform()
    }.toObservable()
}

/**
 * Neither the CoreContext receiver nor any params are read; the returned Observable emits no
 * items, only an OperationNotSupportedInOfflineMode error.
 */
fun CoreContext.buildOfflineGetDeliverInfoObservable(): Observable<GetDeliverInfoModel> {
    return Observable.error(OperationNotSupportedInOfflineMode("getDeliverInfo is not supported in offline mode"))
}
