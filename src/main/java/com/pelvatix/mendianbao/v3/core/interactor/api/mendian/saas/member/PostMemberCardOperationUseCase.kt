/*
 * Submits a member card operation through mdService.posMemberCardOperation and returns its
 * MemberCardOperationModel Observable untouched; the same model type is also what
 * PostMemberModifyInfoUseCase yields, so both results can be handled alike.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberCardOperationModel
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberCardOperationParams
import io.reactivex.Observable

class PostMemberCardOperationUseCase(
    service: CoreService
) :
    CoreUseCase<MemberCardOperationModel, MemberCardOperationParams>(
        service
    ) {
    override fun buildUseCaseObservable(params: MemberCardOperationParams): Observable<MemberCardOperationModel> {
        return service.mdService
            .posMemberCardOperation(params)
    }
}
