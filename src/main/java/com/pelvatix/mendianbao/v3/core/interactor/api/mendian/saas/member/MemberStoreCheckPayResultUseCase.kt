/*
 * Asks mdService for the pay result of a member store operation and resubscribes on error under
 * the RetryWithDelay handler, so the check can run more than once before failing.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.store.PostStoreMoneyModel
import com.pelvatix.mendianbao.v3.core.service.member.store.MemberStoreCheckParams
import com.pelvatix.mendianbao.v3.core.service.member.util.RetryWithDelay
import io.reactivex.Observable

class MemberStoreCheckPayResultUseCase(service: CoreService) :
    CoreUseCase<PostStoreMoneyModel, MemberStoreCheckParams>(service) {
    override fun buildUseCaseObservable(params: MemberStoreCheckParams): Observable<PostStoreMoneyModel> {
        // retryWhen resubscribes to the service call whenever the handler emits, so each retry
        // repeats the request; the stream errors only once the handler passes an error on.
        return service.mdService.checkMemberStorePayResult(params)
            .retryWhen(RetryWithDelay(5, 2000))
    }
}
