/*
 * Posts a stored-money request for a member through postMemberStoreMoney, returning its Observable
 * unchanged; MemberStoreCheckPayResultUseCase yields the same PostStoreMoneyModel type, there with
 * retries added.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.store.PostStoreMoneyModel
import com.pelvatix.mendianbao.v3.core.service.member.store.PostStoreMoneyParams
import io.reactivex.Observable

class PostStoreMoneyUseCase(service: CoreService) :
    CoreUseCase<PostStoreMoneyModel, PostStoreMoneyParams>(service) {
    override fun buildUseCaseObservable(params: PostStoreMoneyParams): Observable<PostStoreMoneyModel> {
        return service.mdService.postMemberStoreMoney(params)
    }
}
