/*
 * Provides the online and offline ways to run an exit check as an Observable of ExitCheckModel.
 * The cloud path calls the REST service, checks the response, unwraps its data and maps it to the
 * model. The offline path fails at once.
 */
package com.pelvatix.mendianbao.v3.core.service.shift

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.shift.ExitCheckModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.shift.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.shift.ExitCheckResponse

import io.reactivex.Observable

fun CoreContext.buildCloudExitCheckObservable(): Observable<ExitCheckModel> {
    // If the response data is null, the stream ends with NullDataException, so transform never
    // receives null.
    return this.mdRestClient.mendianService
            .exitCheck(ExitCheckParams().buildOnlineParams(this))
            .map { it.checkSuccess().data ?: throw NullDataException(ExitCheckResponse.Data::class) }
            .map { it.transform() }
            .toObservable()
}

fun CoreContext.buildOfflineExitCheckObservable(): Observable<ExitCheckModel> {
    return Observable.error(OperationNotSupportedInOfflineMode("exitCheck is not supported in offline mode"))
}
