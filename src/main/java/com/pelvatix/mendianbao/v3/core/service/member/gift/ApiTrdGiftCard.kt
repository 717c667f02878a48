/*
 * Builds cloud Observables for third-party gift cards. The list call returns transformed card
 * models, and the deduct call returns an order. Both send the params as a map, require success and
 * non-null data, then transform the payload.
 */
package com.pelvatix.mendianbao.v3.core.service.member.gift

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.gift.TrdGiftCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.gift.transForm
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderRecord
import io.reactivex.Observable

/**
 * Null data raises a NullDataException. Null records are treated as an empty list, so an empty
 * result emits an empty list rather than an error.
 */
fun CoreContext.buildCloudTrdGiftCardLstObservable(params:TrdGiftCardLstParams): Observable<List<TrdGiftCardLstModel>> {
    return mdRestClient.mendianService.queryTrdGiftCard(params.buildOnlineParams(this))
        .map { it.checkSuccess().data ?: throw NullDataException(BaseRecordsData::class) }
        .map { it.records ?: emptyList() }
        .map { list -> list.map { it.transForm() } }
        .toObservable()
}
/**
 * Uses the same success check as the list call. Null data fails with a NullDataException naming
 * OrderRecord, and otherwise the single record becomes an OrderModel.
 */
fun CoreContext.buildCloudTrdGiftCardDeductObservable(params:TrdGiftCardDeductParams): Observable<OrderModel> {
    return mdRestClient.mendianService.trdGiftCardDeduct(params.buildOnlineParams(this))
        .map { it.checkSuccess().data ?: throw NullDataException(OrderRecord::class) }
        .map { it.transform() }
        .toObservable()
}
