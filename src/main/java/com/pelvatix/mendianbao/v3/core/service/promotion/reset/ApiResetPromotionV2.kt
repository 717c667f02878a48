/*
 * Resets the promotion on an order: the cloud variant sends the order's params to resetPromotion
 * and turns the checked reply into an OrderModel, while the offline variant fails at once with
 * OperationNotSupportedInOfflineMode.
 */
package com.pelvatix.mendianbao.v3.core.service.promotion.reset

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import io.reactivex.Observable

internal fun CoreContext.buildCloudResetPromotionV2Observable(params: ResetPromotionV2Params): Observable<OrderModel> {
    // Unlike the promotion-list call, this chain has no onErrorReturn, so a failed request or
    // check reaches the subscriber as an error.
    return this.mdRestClient
        .mendianService
        .resetPromotion(params.buildOnlineParams(this))
        .map { it.checkSuccessAndData() }
        .map { it.transform() }
        .toObservable()
}

internal fun CoreContext.buildOfflineResetPromotionV2Observable(params: ResetPromotionV2Params): Observable<OrderModel> {
    return Observable.error(OperationNotSupportedInOfflineMode("cancelPromotionV2 is not supported in offline mode"))
}
