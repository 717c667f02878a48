/*
 * Builds the promotion-list request for two modes: the cloud path sends the params' map to the
 * REST service, checks the reply and transforms it into a GetPromotionLstModel, while the offline
 * path fails straight away.
 */
package com.pelvatix.mendianbao.v3.core.service.promotion.list

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.list.GetPromotionLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.list.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import io.reactivex.Observable

internal fun CoreContext.buildCloudGetPromotionLstObservable(params: GetPromotionLstParams): Observable<GetPromotionLstModel> {
    // Any error in this chain, including one raised by checkSuccessAndData, is replaced by
    // onErrorReturn with GetPromotionLstModel(true), so subscribers receive that value and never
    // an error.
    return this.mdRestClient
            .mendianService
            .getPromotionList(params.buildOnlineParams(this))
            .map { it.checkSuccessAndData() }
            .map { it.transform() }
            .toObservable()
            .onErrorReturn { GetPromotionLstModel(true) }
}

internal fun CoreContext.buildOfflineGetPromotionLstObservable(params: GetPromotionLstParams): Observable<GetPromotionLstModel> {
    return Observable.error(OperationNotSupportedInOfflineMode("promotionList is not supported in offline mode"))
}
