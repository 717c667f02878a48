/*
 * Loads an existing order into the home activity's order view model so it can be edited. When the
 * order screen is showing, it also turns on modify mode on the button pad. It then looks up the
 * order's member again by card number.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.placeorder.PlaceOrderFragment
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.ShowUnpaidPageEvent
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

class ModifyOrderRunnable(private val activity: HomeActivity, private val order: OrderModel) : Runnable {
    override fun run() {
        // Clearing first means an earlier member is not kept when this order has no card number or
        // its search does not find exactly one member.
        activity.orderViewModel.member = null
        activity.orderViewModel.setOrder(order, order.isCheckouted, ::ShowUnpaidPageEvent)
        activity.currentFragment.let {
            if (it is PlaceOrderFragment) {
                activity.buttonPadViewModel.modifyEvent.value = true
            }
        }
        if (order.cardNo.isNotEmpty()) {
            activity.orderViewModel.searchMember(order.cardNo, true) { memberModels ->
                if (memberModels.isNotEmpty() && memberModels.size == 1) {
                    // Only a single match is attached. Zero or several results leave member null.
                    activity.orderViewModel.member = memberModels[0]
                }
            }
        }
    }
}
