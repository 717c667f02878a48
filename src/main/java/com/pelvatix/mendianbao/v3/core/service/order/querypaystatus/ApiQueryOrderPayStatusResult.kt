/*
 * Builds the online and offline ways to query an order's pay status, both typed as an Observable
 * of OrderPayStatusResultModel. The online path sends the params' online map to the mendian
 * service, checks the response for success, unwraps the record and transforms it into the model.
 * The offline path fails at once.
 */
package com.pelvatix.mendianbao.v3.core.service.order.querypaystatus

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.querypaystatus.OrderPayStatusResultModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.querypaystatus.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.querypaystatus.OrderPayStatusResultRecord

import io.reactivex.Observable

fun CoreContext.buildCloudQueryOrderPayStatusResult(
  params: QueryOrderPayStatusResultParams
): Observable<OrderPayStatusResultModel> {

  return mdRestClient.mendianService
    .queryOrderPayStatusResult(params.buildOnlineParams(this))
    .map {
      // A successful response with no data becomes NullDataException, so null never reaches
      // transform.
      it.checkSuccess().data ?: throw NullDataException(OrderPayStatusResultRecord::class)
    }
    .map { it.transform() }
    .toObservable()
}

/**
 * The returned Observable emits OperationNotSupportedInOfflineMode to each subscriber instead of a
 * value.
 */
fun CoreContext.buildLocalQueryOrderPayStatusResult(
  params: QueryOrderPayStatusResultParams
) =
  Observable.error<OrderPayStatusResultModel>(
    OperationNotSupportedInOfflineMode("queryOrderPayStatusResult is not supported")
  )!!
