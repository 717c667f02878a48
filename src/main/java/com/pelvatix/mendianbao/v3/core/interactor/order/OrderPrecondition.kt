/*
 * Two order checks are built on Precondition. One checks that the order is not checked out, or
 * that isFjz is set. The other checks that some food item is pending or saved. The quick-cash and
 * append checks simply delegate to them. Each returns Precondition.Result and uses the app context
 * from the session's service.
 */
package com.pelvatix.mendianbao.v3.core.interactor.order

import com.pelvatix.mendianbao.v3.core.R
import com.pelvatix.mendianbao.v3.core.util.precondition.Precondition

/**
 * 校验订单未结账或已反结账
 */
fun OrderSession.checkOrderAllowQuickCashCheckout(): Precondition.Result {
  return checkOrderNotCheckedOut()
}


/**
 * 校验订单有待下单或待保存的菜品
 */
fun OrderSession.checkOrderAllowAppend(): Precondition.Result {
  return checkOrderHasPendingOrSavedFood()
}


// 订单未结账或已反结账
fun OrderSession.checkOrderNotCheckedOut(): Precondition.Result =
  Precondition
    .with(service.appContext)
    .check(subj = this) {
      // The check passes when the order is not checked out. If it is, the check passes only when
      // isFjz is true.
      !it.order.isCheckouted || it.isFjz
    }
    .onFail(R.string.mdc_op_order_is_checked_out)
    .validate()

// 订单有待下单或待保存的菜品
fun OrderSession.checkOrderHasPendingOrSavedFood(): Precondition.Result =
  Precondition
    .with(service.appContext)
    .check(subj = this) { session ->
      session.order.foodLst.any { it.isPendingOrSavedFood() }
    }
    .onFail(R.string.mdc_op_order_is_checked_out)
    .validate()
