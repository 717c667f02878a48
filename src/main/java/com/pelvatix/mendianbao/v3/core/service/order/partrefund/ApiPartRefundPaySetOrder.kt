/*
 * Sends a partial refund request for one payment item and returns the resulting order as an
 * OrderModel.
 */
package com.pelvatix.mendianbao.v3.core.service.order.partrefund

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.transform

import io.reactivex.Observable

internal
fun CoreContext.buildCloudPartRefundOrderObservable(params: PartRefundPaySetParams): Observable<OrderModel> {
    return mdRestClient.mendianService
            .partRefund(params.buildOnlineParams(this))
            .map { it.checkSuccessAndData() }
            .map { it.transform(basicData.shopParam.checkoutBillPrintCopies) }
            .toObservable()
}
