/*
 * Batch-cancels unpaid orders: the cloud variant sends BatchCancelUnpaidOrderParams to the mendian
 * REST service and wraps the returned list in a BatchCancelUnpaidOrderModel, while the local
 * variant only fails.
 */
package com.pelvatix.mendianbao.v3.core.service.order.cancel

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.BatchCancelUnpaidOrderModel
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.cancel.BatchCancelResponse
import io.reactivex.Observable

fun CoreContext.buildCloudBatchCancelUnpaidOrder(params: BatchCancelUnpaidOrderParams)
        : Observable<BatchCancelUnpaidOrderModel> {
    return mdRestClient.mendianService.batchCancelOrder(params.buildOnlineParams(this))
        .map { response: BatchCancelResponse -> response.checkSuccess().data ?: listOf() }
        .map { BatchCancelUnpaidOrderModel(it) }
        .toObservable()
}

fun CoreContext.buildLocalBatchCancelUnpaidOrder(params: BatchCancelUnpaidOrderParams)
        : Observable<BatchCancelUnpaidOrderModel> {
    // The error is delivered through onError on subscription rather than thrown at call time.
    return Observable.error(OperationNotSupportedInOfflineMode("BatchCancelUnpaidOrder is not supported"))
}
