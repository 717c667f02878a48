/*
 * Fetches the details of one member transaction, keyed by the transaction id carried in the
 * params.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transaction.MemberQueryTransDetailByTransIdModel
import com.pelvatix.mendianbao.v3.core.service.member.transaction.MemberQueryTransDetailsByTransIdParams
import io.reactivex.Observable

class MemberQueryTransDetailsByTransIdUseCase(service: CoreService) : CoreUseCase<MemberQueryTransDetailByTransIdModel, MemberQueryTransDetailsByTransIdParams>(service) {
    override fun buildUseCaseObservable(params: MemberQueryTransDetailsByTransIdParams): Observable<MemberQueryTransDetailByTransIdModel> {
        // The params go unchanged to queryTransDetailByTransID, and the returned Observable passes
        // straight through, adding no mapping, retry or error handling, so a failed lookup
        // surfaces as the stream's error.
        return service.mdService.queryTransDetailByTransID(params)
    }
}
