/*
 * Looks up a voucher through mdService.voucherQuery with the params unchanged, emitting the same
 * VoucherModel type VoucherPayUseCase returns, without mapping or retry.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.voucher.VoucherModel
import com.pelvatix.mendianbao.v3.core.service.voucher.VoucherQueryParams
import io.reactivex.Observable

class VoucherQueryUseCase(service: CoreService) : CoreUseCase<VoucherModel, VoucherQueryParams>(service) {
    override fun buildUseCaseObservable(params: VoucherQueryParams): Observable<VoucherModel> {
        return service.mdService.voucherQuery(params)
    }
}
