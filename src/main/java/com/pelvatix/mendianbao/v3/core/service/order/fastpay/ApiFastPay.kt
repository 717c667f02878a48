/*
 * Builds the fast-pay order call as CoreContext extensions: the cloud path sends the params'
 * online map through the mendian REST service and yields an OrderModel.
 */
package com.pelvatix.mendianbao.v3.core.service.order.fastpay

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import io.reactivex.Observable

/**
 * The reply passes through checkSuccessAndData, then transform uses the shop's checkout bill print
 * copies setting.
 */
fun CoreContext.buildCloudFastPay(params: FastPayParams): Observable<OrderModel> {
    return mdRestClient.mendianService
            .fastPay(params.buildOnlineParams(this))
            .map { it.checkSuccessAndData() }
            .map { it.transform(basicData.shopParam.checkoutBillPrintCopies) }
            .toObservable()
}

/**
 * Emits OperationNotSupportedInOfflineMode straight away, so offline callers must handle that
 * error.
 */
fun CoreContext.buildLocalFastPay(params: FastPayParams): Observable<OrderModel> {
    return Observable.error(OperationNotSupportedInOfflineMode("fastPay is not supported"))
}
