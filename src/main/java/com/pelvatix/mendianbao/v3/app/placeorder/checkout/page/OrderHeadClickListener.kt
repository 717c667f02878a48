/*
 * Click handler that opens the order-header editor. It first demands the
 * modify-checked-order-header right only when the order is already checked out and the fjz flag is
 * on.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page

import android.view.View

import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType

/**
 * 修改单别监听器
 */
private class OrderHeadClickListener(private val activity: CheckoutPageActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val order = activity.orderViewModel.orderValue
        val isFjzEnable = activity.orderViewModel.fjzValue

        // If either condition is false, the editor opens with no right check.
        if (order.isCheckouted && isFjzEnable) {
            activity.validateRight(RightType.BILL_MODIFY_CHECKED_ORDER_HEADER) {
                activity.updateOrderHead()
            }
        } else {
            activity.updateOrderHead()
        }
    }

}
