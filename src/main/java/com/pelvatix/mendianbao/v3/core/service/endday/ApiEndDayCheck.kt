/*
 * Runs the end-of-day pre-check. The cloud path calls endDayCheck with no parameters, validates
 * the response, unwraps its data and transforms it into an EndDayCheckModel. The offline path
 * fails at once.
 */
package com.pelvatix.mendianbao.v3.core.service.endday

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.endday.EndDayCheckModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.endday.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.endday.EndDayCheckResponse
import io.reactivex.Observable

/**
 * checkSuccess runs before the data field is read. Null data becomes a NullDataException naming
 * EndDayCheckResponse.Data, which reaches subscribers as an error.
 */
fun CoreContext.buildCloudEndDayCheckObservable(): Observable<EndDayCheckModel> =
        mdRestClient.mendianService.endDayCheck(emptyMap())
                .map { it.checkSuccess().data ?: throw NullDataException(EndDayCheckResponse.Data::class) }
                .map { it.transform() }
                .toObservable()

/**
 * Emits no model, only an error on subscribe.
 */
fun CoreContext.buildOfflineEndDayCheckObservable(): Observable<EndDayCheckModel> =
        Observable.error(
                OperationNotSupportedInOfflineMode("endDay is not supported in offline mode"))
