/*
 * On click, updates the order-header card; only on success does it clear the member card and
 * member, then rerun executeV2.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page

import android.view.View

private class UpdateOrderHeadCardClickListener(val activity: CheckoutPageActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.orderViewModel.updateOrderHeadCard(onSuccess = {
            activity.memberCard = null
            activity.orderViewModel.member = null
            activity.orderViewModel.executeV2()
        })
    }

}
