/*
 * Fetches one received order's detail by its ID through the mendian service and exposes it as an
 * Observable of RecvOrderDetailModel.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailModel
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper.transform

import io.reactivex.Observable

fun CoreContext.buildGetOrderByOrderId(params: GetOrderByOrderIdParams): Observable<RecvOrderDetailModel> {
    // The response is checked with checkSuccessAndData before transform maps it to the detail
    // model.
    return mdRestClient.mendianService.getOrderByOrderId(params.orderID)
            .map { it.checkSuccessAndData() }
            .map { it.transform() }
            .toObservable()
}
