/*
 * Loads a list of member cards through mdService.getMemberLst and emits it with nullable elements,
 * the same result type as GetByWechatPayCodeUseCase.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.service.member.query.GetMemberLstParams
import io.reactivex.Observable

class GetMemberLstUseCase(service: CoreService) : CoreUseCase<List<MemberCardLstModel?>, GetMemberLstParams>(service) {
    /**
     * No paging, sorting or filtering is applied in this method; the GetMemberLstParams go to the
     * service as given.
     */
    override fun buildUseCaseObservable(params: GetMemberLstParams): Observable<List<MemberCardLstModel?>> {
        return service.mdService.getMemberLst(params)
            // The service emits non-null values; this use case emits them as nullable.
            .map { it }
    }
}
