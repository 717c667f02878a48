/*
 * Loads a member's transaction detail list through mdService.getMemberTransLst and emits it with
 * nullable elements.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transaction.MemberTransDetailLstModel
import com.pelvatix.mendianbao.v3.core.service.member.transaction.GetMemberTransLstParams
import io.reactivex.Observable

class GetMemberTransLstUseCase(service: CoreService) : CoreUseCase<List<MemberTransDetailLstModel?>, GetMemberTransLstParams>(service) {
    /**
     * Shares GetMemberTransLstParams and the result type with GetMobileMemberTransLstUseCase; the
     * two differ only in which service method they call.
     */
    override fun buildUseCaseObservable(params: GetMemberTransLstParams): Observable<List<MemberTransDetailLstModel?>> {
        return service.mdService.getMemberTransLst(params)
            // The service emits non-null values; this use case emits them as nullable.
            .map { it }
    }
}
