/*
 * Checks the payment result of a member card creation through mdService and subscribes to the
 * check again after a failure, as RetryWithDelay directs.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.store.PostStoreMoneyModel
import com.pelvatix.mendianbao.v3.core.service.member.store.MemberStoreCheckParams
import com.pelvatix.mendianbao.v3.core.service.member.util.RetryWithDelay
import io.reactivex.Observable

class MemberCreateCheckPayResultUseCase(service: CoreService) : CoreUseCase<PostStoreMoneyModel?, MemberStoreCheckParams>(service) {

    override fun buildUseCaseObservable(params: MemberStoreCheckParams): Observable<PostStoreMoneyModel?> {
        // retryWhen hands each error to the RetryWithDelay handler; when that handler emits,
        // checkMemberCreatePayResult is subscribed again, and when it errors, that error reaches
        // the subscriber.
        return service.mdService.checkMemberCreatePayResult(params).retryWhen(RetryWithDelay(5, 2000))
    }
}
