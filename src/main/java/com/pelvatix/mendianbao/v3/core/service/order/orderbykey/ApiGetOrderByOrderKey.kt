/*
 * Loads one order by its saasOrderKey from either the remote service or the local repository, and
 * both paths emit through toObservable. The cloud path unwraps the response with
 * checkSuccessAndData and converts it using the shop's checkout bill print copy count. The local
 * path converts the stored record and may attach checkout print content generated on the device.
 */
package com.pelvatix.mendianbao.v3.core.service.order.orderbykey

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.transform
import com.pelvatix.mendianbao.v3.core.print.builder.checkout.generateCheckoutPrint
import io.reactivex.Observable

fun CoreContext.buildCloudGetOrderByOrderKeyObservable(params: GetOrderByOrderKeyParams): Observable<OrderModel> {
    return this.mdRestClient.mendianService
            .getOrderByOrderKey(params.buildOnlineParams(this))
            .map { checkSuccessAndData(it) }
            .map { it.transform(this.basicData.shopParam.checkoutBillPrintCopies) }
            .toObservable()
}

fun CoreContext.buildLocalGetOrderByOrderKeyObservable(params: GetOrderByOrderKeyParams): Observable<OrderModel> {
    return this.localDataStore.mdOrderRepository
            .queryOrderBySaasOrderKey(params.saasOrderKey)
            .map { it.transform() }
            .map { order -> order.appendPrintContent(this, params) }
            .toObservable()
}

// Print content is only touched when a page size was requested
private fun OrderModel.appendPrintContent(context: CoreContext,
                                          params: GetOrderByOrderKeyParams): OrderModel {
    // With a page size present, printContent is always replaced: JZQD builds checkout content for
    // that size, while a null or any other type sets it to null.
    params.pageSize?.let {
        printContent = when (params.returnPrintContentType) {

            GetOrderByOrderKeyParams.PrintContentType.JZQD -> {
                generateCheckoutPrint(context, this, it)
            }

            else -> {
                null
            }
        }
    }
    return this
}
