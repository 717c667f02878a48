/*
 * Finds member cards from a WeChat Pay code through mdService and emits the list with nullable
 * elements, the same result type that GetMemberLstUseCase emits.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.service.member.query.GetByWechatPayCodeParams
import io.reactivex.Observable

class GetByWechatPayCodeUseCase(service: CoreService) : CoreUseCase<List<MemberCardLstModel?>, GetByWechatPayCodeParams>(service) {
    /**
     * The identity map adds no filtering, so an empty list from the service arrives empty at the
     * subscriber.
     */
    override fun buildUseCaseObservable(params: GetByWechatPayCodeParams): Observable<List<MemberCardLstModel?>> {
        return service.mdService.getByWechatPayCode(params)
            // The service emits non-null values; this use case emits them as nullable.
            .map { it }
    }
}
