/*
 * Deducts from a TrdGiftCard through mdService.trdGiftCardDeduct, returning its Observable
 * unchanged; the result is an OrderModel, not a card model, and errors reach the subscriber
 * directly.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.member.gift.TrdGiftCardDeductParams
import io.reactivex.Observable

class TrdGiftCardDeductUseCase(service: CoreService) :
    CoreUseCase<OrderModel, TrdGiftCardDeductParams>(service) {
    override fun buildUseCaseObservable(params: TrdGiftCardDeductParams): Observable<OrderModel> {
        return service.mdService.trdGiftCardDeduct(params)
    }
}
