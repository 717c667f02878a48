/*
 * Posts a member info change via postMemberModifyInfo and passes on its Observable unchanged; the
 * result is a MemberCardOperationModel, the same type PostMemberCardOperationUseCase emits, not a
 * model of its own.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberCardOperationModel
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberModifyInfoParams
import io.reactivex.Observable

class PostMemberModifyInfoUseCase(service: CoreService) :
    CoreUseCase<MemberCardOperationModel, MemberModifyInfoParams>(service) {
    override fun buildUseCaseObservable(params: MemberModifyInfoParams): Observable<MemberCardOperationModel> {
        return service.mdService.postMemberModifyInfo(params)
    }
}
