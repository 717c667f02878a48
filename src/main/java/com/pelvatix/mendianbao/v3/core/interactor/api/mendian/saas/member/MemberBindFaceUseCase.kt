/*
 * Binds a face to a member through mdService.memberBindFace and emits the BindFaceModel it returns
 * as a nullable value.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.bindface.BindFaceModel
import com.pelvatix.mendianbao.v3.core.service.member.bindface.MemberBindFaceParams
import io.reactivex.Observable

class MemberBindFaceUseCase(service: CoreService) : CoreUseCase<BindFaceModel?, MemberBindFaceParams>(service) {

    /**
     * The MemberBindFaceParams go to the service as given, and no checks are made on them here.
     */
    override fun buildUseCaseObservable(params: MemberBindFaceParams): Observable<BindFaceModel?> {
        return service.mdService.memberBindFace(params)
            // The service emits non-null values; this use case emits them as nullable.
            .map { it }
    }
}
