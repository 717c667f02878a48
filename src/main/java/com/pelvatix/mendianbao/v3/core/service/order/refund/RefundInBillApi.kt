/*
 * Runs a cloud refund request and an order lookup built from the same params, then zips the two
 * checked replies into one RefundInBillModel. Its print list and tips come from the refund reply,
 * and its printContent comes from the order reply.
 */
package com.pelvatix.mendianbao.v3.core.service.order.refund

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.transform
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RefundInBillModel
import com.pelvatix.mendianbao.v3.core.service.recvorder.RefundInBillFromCloudParams
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.orderbykey.GetOrderByKeyResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.refund.RefundInBillResponse
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * Both requests are built from params with this context. Zip waits for one result from each, so an
 * error from either ends the stream with no model.
 */
fun CoreContext.buildCloudRefundInBill(params: RefundInBillFromCloudParams): Observable<RefundInBillModel> {
    val refundInBillDataObservable = mdRestClient.mendianService
            .allOrderChargeBack(params.buildOnlineParams(this))
            .map { it.checkSuccess() }
            .toObservable()

    // 获取订单数据，用于取得打印内容
    val getOrderDetailObservable = mdRestClient.mendianService
            .getOrderByOrderKey(params.buildGetOrderParams(this))
            .map { it.checkSuccess() }
            .toObservable()

    // 将两次请求的结果结合
    return Observable.zip(refundInBillDataObservable, getOrderDetailObservable,
            BiFunction { data1, data2 -> merge(data1, data2) })
}

fun merge(refundInBillResponse: RefundInBillResponse, getOrderByOrderKeyResponse: GetOrderByKeyResponse): RefundInBillModel {
    val refundInBillModel = if (refundInBillResponse.data != null) {
        RefundInBillModel().also {
            if (refundInBillResponse.data!!.printLst != null) {
                it.printLst = refundInBillResponse.data!!.printLst!!.transform()
            }
            it.tips = refundInBillResponse.data!!.tips
        }
    } else null

    // printContent is copied only when both the order data and its printContent are non-null;
    // otherwise this method leaves it unset.
    if (getOrderByOrderKeyResponse.data != null && getOrderByOrderKeyResponse.data!!.printContent != null) {
        refundInBillModel?.printContent = getOrderByOrderKeyResponse.data!!.printContent
    }

    // Null refund data gives a null model, so the !! throws and the zipped Observable fails.
    return refundInBillModel!!
}
