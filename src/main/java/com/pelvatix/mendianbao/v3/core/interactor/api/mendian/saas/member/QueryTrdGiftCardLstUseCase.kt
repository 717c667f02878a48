/*
 * Queries the list of TrdGiftCardLstModel entries for the given params through
 * mdService.queryTrdGiftCardLst; unlike QueryAngJieCardUseCase, the service already emits the list
 * itself, so no unwrapping step is applied here.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.gift.TrdGiftCardLstModel
import com.pelvatix.mendianbao.v3.core.service.member.gift.TrdGiftCardLstParams
import io.reactivex.Observable

class QueryTrdGiftCardLstUseCase(service: CoreService) :
    CoreUseCase<List<TrdGiftCardLstModel>, TrdGiftCardLstParams>(service) {

    override fun buildUseCaseObservable(params: TrdGiftCardLstParams): Observable<List<TrdGiftCardLstModel>> {
        return service.mdService.queryTrdGiftCardLst(params)
    }
}
