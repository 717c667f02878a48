/*
 * Creates a member card through mdService.createMemberCard and emits the resulting
 * CreateCardModel, widened to a nullable type.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.createCard.CreateCardModel
import com.pelvatix.mendianbao.v3.core.service.member.CreateMemberCardParams
import io.reactivex.Observable

class CreateMemberCardUseCase(service: CoreService) : CoreUseCase<CreateCardModel?, CreateMemberCardParams>(service) {
    /**
     * The params go to the service unchanged, and each value the service emits is passed on
     * without alteration.
     */
    override fun buildUseCaseObservable(params: CreateMemberCardParams): Observable<CreateCardModel?> {
        return service.mdService.createMemberCard(params)
            // The service emits non-null values; this use case emits them as nullable.
            .map { it }
    }
}
