/*
 * Fetches electronic coupon deduction records from the mendian REST service, transforms each
 * returned item into a CouponRecordLstModel and emits the whole list as an Observable.
 */
package com.pelvatix.mendianbao.v3.core.service.report

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.CouponRecordLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report.transform
import io.reactivex.Observable

/**
 * 电子扣券记录查询
 * */
fun CoreContext.buildCloudCouponRecord(
        params: CouponRecordParams
): Observable<List<CouponRecordLstModel>> {
    return mdRestClient.mendianService.couponRecord(params.buildOnlineParams(this))
            .map {
                // The value returned by checkSuccess is not kept, so it is called only for its
                // check; a null data list then becomes an empty list, so no records means an empty
                // emission, not an error.
                it.checkSuccess()
                it.data ?: listOf()
            }
            .map { it.map { dto -> dto.transform() } }
            .toObservable()
}
