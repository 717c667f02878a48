/*
 * Click listener that opens the order-header edit. A checked-out order with fjzValue set must
 * first pass the BILL_MODIFY_CHECKED_ORDER_HEADER right check; any other order opens the edit
 * directly.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.detail

import android.view.View

import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType

class InitViewClickListener(private val detailView: OrderDetailView) : View.OnClickListener {
    override fun onClick(v: View) {
        val orderValue = detailView.orderViewModel.orderValue
        val fjzValue = detailView.orderViewModel.fjzValue
        // Both conditions are needed for the right check, so a checked-out order with fjzValue
        // false is edited without one.
        if (orderValue.isCheckouted() && fjzValue) {
            v.context.validateRight(RightType.BILL_MODIFY_CHECKED_ORDER_HEADER) {
                detailView.updateOrderHead()
            }
        } else {
            detailView.updateOrderHead()
        }
    }
}
