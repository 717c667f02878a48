/*
 * Pays with a voucher by passing VoucherPayParams unchanged to mdService.voucherPay; the emitted
 * VoucherModel is the same type VoucherQueryUseCase returns, and no retry is added.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.voucher.VoucherModel
import com.pelvatix.mendianbao.v3.core.service.voucher.VoucherPayParams
import io.reactivex.Observable

class VoucherPayUseCase(service: CoreService) : CoreUseCase<VoucherModel, VoucherPayParams>(service) {
    override fun buildUseCaseObservable(params: VoucherPayParams): Observable<VoucherModel> {
        return service.mdService.voucherPay(params)
    }
}
