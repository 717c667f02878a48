/*
 * Loads a transaction detail list through mdService.getMobileMemberTransLst, taking the same
 * GetMemberTransLstParams and giving the same list type as GetMemberTransLstUseCase.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transaction.MemberTransDetailLstModel
import com.pelvatix.mendianbao.v3.core.service.member.transaction.GetMemberTransLstParams
import io.reactivex.Observable

class GetMobileMemberTransLstUseCase(service: CoreService) : CoreUseCase<List<MemberTransDetailLstModel?>, GetMemberTransLstParams>(service) {

    /**
     * Swapping this for GetMemberTransLstUseCase compiles with the same params and subscriber, but
     * it sends the request to getMobileMemberTransLst instead.
     */
    override fun buildUseCaseObservable(params: GetMemberTransLstParams): Observable<List<MemberTransDetailLstModel?>> {
        return service.mdService.getMobileMemberTransLst(params)
            // The service emits non-null values; this use case emits them as nullable.
            .map { it }
    }
}
