/*
 * Sends the rounding request built from RoundPaySetParams, checks the reply and turns its data
 * into an OrderModel with the shop's checkout bill print copies.
 */
package com.pelvatix.mendianbao.v3.core.service.order.roundpayset

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.transform
import io.reactivex.Observable

fun CoreContext.buildCloudRoundPaySetOrderObservable(params: RoundPaySetParams): Observable<OrderModel> {
    return mdRestClient.mendianService
            .roundPaySet(params.buildOnlineParams(this))
            .map { it.checkSuccessAndData() }
            .map { data -> data.transform(basicData.shopParam.checkoutBillPrintCopies) }
            .toObservable()
}
