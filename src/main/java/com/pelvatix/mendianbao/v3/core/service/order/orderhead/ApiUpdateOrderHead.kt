/*
 * Applies header edits to an order, either on the server or in memory. Pending orders are edited
 * locally by copying the set fields onto the same OrderModel. Other orders send the
 * buildOnlineParams map to updateOrderHead, check the response and turn its data into an
 * OrderModel.
 */
package com.pelvatix.mendianbao.v3.core.service.order.orderhead

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.transform
import io.reactivex.Observable
import timber.log.Timber

fun CoreContext.buildCloudUpdateOrderHeadObservable(params: UpdateOrderHeadParams): Observable<OrderModel> {
    // A pending order takes the local path, so no request is sent to the server for it.
    return if (params.order.isPending()) {
        Timber.i("buildCloudUpdateOrderHeadObservable(): Order is pending, modify locally")
        buildLocalUpdateOrderHeadObservable(params)
    } else {
        mdRestClient.mendianService
            .updateOrderHead(params.buildOnlineParams(this))
            .map { it.checkSuccessAndData() }
            .map { it.transform() }
            .toObservable()
    }
}

fun CoreContext.buildLocalUpdateOrderHeadObservable(params: UpdateOrderHeadParams): Observable<OrderModel> {
    // The lambda uses the captured params rather than its emitted item, and the edit runs only
    // when the Observable is subscribed.
    return Observable.just(params)
        .map { params.order.updateOrderHeader(this, params) }
}

/**
 * Mutates the receiver in place and returns it, so the caller's order object itself carries the
 * changes.
 */
private fun OrderModel.updateOrderHeader(context: CoreContext, params: UpdateOrderHeadParams): OrderModel {
    params.person?.let { person = it }
    params.tableName?.let { tableName = it }
    params.saasOrderRemark?.let { saasOrderRemark = it }
    params.userName?.let { userName = it }
    params.userSex?.let { userSex = it }
    params.userMobile?.let { userMobile = it }
    params.userAddress?.let { userAddress = it }
    params.orderSubType?.let { orderSubType = it }
    params.channelKey?.let { channelKey = it }
    params.channelName?.let { channelName = it }
    // Unlike the nullable fields, the card fields are always assigned, so the default empty
    // strings overwrite any card already on the order.
    cardNo = params.cardNO
    cardKey = params.cardID

    return this
}
