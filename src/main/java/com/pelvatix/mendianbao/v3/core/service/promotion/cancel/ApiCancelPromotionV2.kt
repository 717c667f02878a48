/*
 * Two CoreContext extensions build an Observable of OrderModel that cancels a promotion on an
 * order. The cloud builder sends the parameter map from CancelPromotionV2Params.buildOnlineParams
 * through mendianService, passes the reply through checkSuccess, unwraps its data and converts the
 * OrderRecord with transform. The offline builder makes no request and only signals an error.
 */
package com.pelvatix.mendianbao.v3.core.service.promotion.cancel

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderRecord

import io.reactivex.Observable

fun CoreContext.buildCloudCancelPromotionV2Observable(params: CancelPromotionV2Params): Observable<OrderModel> {
    return mdRestClient.mendianService.cancelPromotionV2(params.buildOnlineParams(this))
        .map { it.checkSuccess() }
        .map { res -> res.data ?: throw NullDataException(OrderRecord::class) }
        .map {
            it.transform()
        }.toObservable()
}

fun CoreContext.buildOfflineCancelPromotionV2Observable(params: CancelPromotionV2Params): Observable<OrderModel> {
    // The error reaches subscribers when they subscribe.
    return Observable.error(OperationNotSupportedInOfflineMode("cancelPromotionV2 is not supported in offline mode"))
}
