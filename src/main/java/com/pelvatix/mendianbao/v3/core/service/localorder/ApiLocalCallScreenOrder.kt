/*
 * Builds the call-screen order list. The online builder fetches orders from the cloud service,
 * checks the response and turns the data into CallScreenOrderModel items. The offline builder
 * fails at once.
 */
package com.pelvatix.mendianbao.v3.core.service.localorder

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.CallScreenOrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.transformCallScreen
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import io.reactivex.Observable

fun CoreContext.buildCloudGetLocalOrderCallScreenLstObservable(params: GetLocalOrderCallScreenLstParams): Observable<List<CallScreenOrderModel>> {
    return this.mdRestClient.mendianService.getOrderCallScreen(params.buildOnlineParams(this))
            .map {
                it.checkSuccess()
            }.map {
                // A null data field becomes an empty list, so the screen gets no orders rather
                // than a null.
                it.data ?: emptyList()
            }.map {
                it.transformCallScreen()
            }.toObservable()
}

fun CoreContext.buildOfflineCloudGetLocalOrderCallScreenLstObservable(params: GetLocalOrderCallScreenLstParams): Observable<List<CallScreenOrderModel>> {
    // Emits an error on subscription instead of a value, so callers must handle the offline case
    // themselves.
    return Observable.error(OperationNotSupportedInOfflineMode("callScreen is not supported in offline mode"))
}
