/*
 * Queries AngJie cards and hands subscribers only the list of cards, not the response wrapper the
 * service emits.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.ajk.AngJieCardModel
import com.pelvatix.mendianbao.v3.core.service.member.ajk.QueryAngJieCardParams
import io.reactivex.Observable

class QueryAngJieCardUseCase(service: CoreService) :
    CoreUseCase<List<AngJieCardModel>, QueryAngJieCardParams>(service) {
    override fun buildUseCaseObservable(params: QueryAngJieCardParams): Observable<List<AngJieCardModel>> {
        // map keeps only the ObjectData field of each response; as RxJava 2 forbids null from a
        // mapper, a null ObjectData turns into an error.
        return service.mdService.queryAngJieCard(params)
            .map { it.ObjectData }
    }
}
