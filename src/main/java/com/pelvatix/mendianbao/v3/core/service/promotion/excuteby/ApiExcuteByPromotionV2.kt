/*
 * Builds the order stream for running a promotion against an order: the offline builder fails at
 * once, while the cloud builder sends the params' online map to the REST service, checks the reply
 * and converts its data into an OrderModel.
 */
package com.pelvatix.mendianbao.v3.core.service.promotion.excuteby

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.executeByPromotionV2.ExcuteByPromotionV2Response
import io.reactivex.Observable

/**
 * The params are unused; subscribers get OperationNotSupportedInOfflineMode through onError and no
 * order is emitted.
 */
fun CoreContext.buildOfflineExcuteByPromotionV2Observable(params: ExcuteByPromotionV2Params): Observable<OrderModel> {
    val error = OperationNotSupportedInOfflineMode("excuteByPromotionV2 is not supported in offline mode")
    return Observable.error(error)
}

fun CoreContext.buildCloudExcuteByPromotionV2Observable(params: ExcuteByPromotionV2Params): Observable<OrderModel> {
    // checkSuccessAndData runs before transform, so a failed reply ends the stream with an error
    // instead of being converted.
    return mdRestClient.mendianService.excuteByPromotionV2(params.buildOnlineParams(this))
        .map(ExcuteByPromotionV2Response::checkSuccessAndData)
        .map { it.transform() }
        .toObservable()
}
