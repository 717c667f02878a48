/*
 * Fetches coupon usage records: CouponRecordParams are forwarded to mdService.couponRecord, and
 * its List<CouponRecordLstModel> emissions are the result.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.report

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.CouponRecordLstModel
import com.pelvatix.mendianbao.v3.core.service.report.CouponRecordParams

import io.reactivex.Observable

/**
 *  优惠券使用记录
 */
internal class CouponRecordUseCase(
    service: CoreService
) : CoreUseCase<List<CouponRecordLstModel>, CouponRecordParams>(service) {
    override fun buildUseCaseObservable(params: CouponRecordParams): Observable<List<CouponRecordLstModel>> {
        // The list is returned as the service emits it, with no sorting or filtering applied here.
        return service.mdService.couponRecord(params)
    }
}
