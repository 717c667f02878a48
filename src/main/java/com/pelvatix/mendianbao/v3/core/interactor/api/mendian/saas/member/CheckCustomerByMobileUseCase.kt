/*
 * Looks up member card customers by mobile number through mdService and emits the returned list,
 * typed with nullable elements to match this use case's declared result.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardCustomerCardModel
import com.pelvatix.mendianbao.v3.core.service.member.query.CheckCustomerByMobileParams
import io.reactivex.Observable

class CheckCustomerByMobileUseCase(service: CoreService) : CoreUseCase<List<MemberCardCustomerCardModel?>, CheckCustomerByMobileParams>(service) {
    /**
     * Callers must handle null entries because the element type is nullable; an empty list is
     * passed on as is.
     */
    override fun buildUseCaseObservable(params: CheckCustomerByMobileParams): Observable<List<MemberCardCustomerCardModel?>> {
        return service.mdService.checkCustomerByMobile(params)
            // The service emits non-null values; this use case emits them as nullable.
            .map { it }
    }
}
