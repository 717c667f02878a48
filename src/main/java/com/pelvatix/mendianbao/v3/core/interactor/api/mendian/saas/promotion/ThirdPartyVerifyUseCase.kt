/*
 * Sends ThirdPartyVerifyParams to thirdPartyVerity on mdService and emits the resulting list of
 * ThirdPartyVerifyModel.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.group.ThirdPartyVerifyModel
import com.pelvatix.mendianbao.v3.core.service.promotion.group.ThirdPartyVerifyParams
import io.reactivex.Observable

/**
 * 第三方验证券；
 */
class ThirdPartyVerifyUseCase(service: CoreService) :
        CoreUseCase<List<ThirdPartyVerifyModel>, ThirdPartyVerifyParams>(service) {
    /**
     * Nothing is filtered or mapped; an empty list or an error from the service reaches the
     * subscriber unchanged.
     */
    override fun buildUseCaseObservable(params: ThirdPartyVerifyParams):
            Observable<List<ThirdPartyVerifyModel>> =
            service.mdService.thirdPartyVerity(params)
}
