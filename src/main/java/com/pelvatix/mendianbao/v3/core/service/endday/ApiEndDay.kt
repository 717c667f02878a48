/*
 * Builds the end-of-day result as an Observable of EndDayModel: the cloud builder calls the REST
 * endDay endpoint with no parameters and converts its data, and the offline builder emits only an
 * error.
 */
package com.pelvatix.mendianbao.v3.core.service.endday

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.endday.EndDayModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.endday.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.endday.EndDayResponse
import io.reactivex.Observable

internal fun CoreContext.buildCloudEndDayObservable(): Observable<EndDayModel> {
    // Missing data raises NullDataException, so subscribers see an error rather than an empty
    // completion.
    return mdRestClient.mendianService.endDay(emptyMap()).map { it.checkSuccess().data ?: throw NullDataException(EndDayResponse.Data::class) }.map { it.transform() }.toObservable()
}

internal fun CoreContext.buildOfflineEndDayObservable(): Observable<EndDayModel> {
    return Observable.error(OperationNotSupportedInOfflineMode("endDayCheck is not supported in offline mode"))
}
