/*
 * Fetches the parameters of a member card type through mdService.getCardTypeParams and emits the
 * CardTypeParamsModel as a nullable value.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.cardTypeParams.CardTypeParamsModel
import com.pelvatix.mendianbao.v3.core.service.member.GetMemberCardTypeParams
import io.reactivex.Observable

class GetMemberCardTypeParamsUseCase(service: CoreService) : CoreUseCase<CardTypeParamsModel?, GetMemberCardTypeParams>(service) {
    /**
     * The GetMemberCardTypeParams argument is forwarded unchanged, and subscribers get one item
     * for each service emission.
     */
    override fun buildUseCaseObservable(params: GetMemberCardTypeParams): Observable<CardTypeParamsModel?> {
        return service.mdService.getCardTypeParams(params)
            // The service emits non-null values; this use case emits them as nullable.
            .map { it }
    }
}
