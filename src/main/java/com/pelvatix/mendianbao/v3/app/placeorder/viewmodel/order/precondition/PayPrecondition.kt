/*
 * Gates payment actions on the order view model: payments can be added only while the order is
 * modifiable, and scan pay also needs an unpaid amount.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition

import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel

/**
 *  是否允许添加支付
 */
fun OrderViewModel.checkOrderAllowAddPaySet() = checkOrderCanModify()

/**
 * 是否允许扫码支付
 */
fun OrderViewModel.checkAllowScanPay() = checkOrderAllowAddPaySet() && checkOrderHasUnpaidAmount()

/**
 * is allow quick cash payment
 * 是否允许快速现金支付
 */
fun OrderViewModel.checkAllowQuickCashCheckout(): Boolean {
    // In fast-food shop mode, quick cash checkout also needs food on the order; in other modes,
    // modifiability alone decides.
    return checkOrderCanModify() && (!service.basicData.shopInfo.isFastFoodMode() || checkOrderHasFood())
}
