/*
 * Sends a customer info change through mdService.modifyCustomerInfo with the params unchanged,
 * returning its ModifyCustomerInfoModel Observable as is; no retry or mapping is added, so
 * failures surface directly to the subscriber.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.ModifyCustomerInfoModel
import com.pelvatix.mendianbao.v3.core.service.member.query.ModifyCustomerInfoParams
import io.reactivex.Observable

class ModifyCustomerInfoUseCase(service: CoreService) :
    CoreUseCase<ModifyCustomerInfoModel, ModifyCustomerInfoParams>(service) {
    override fun buildUseCaseObservable(params: ModifyCustomerInfoParams): Observable<ModifyCustomerInfoModel> {
        return service.mdService.modifyCustomerInfo(params)
    }
}
