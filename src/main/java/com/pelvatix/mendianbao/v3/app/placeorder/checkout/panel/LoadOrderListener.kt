/*
 * Applies an order picked in the load-order dialog: the order goes into the panel's order view
 * model, the paired member card list becomes its member, and loadOrder is called on the order
 * last.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import com.pelvatix.mendianbao.v3.app.bill.loadOrder
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

class LoadOrderListener(
        private val panel: CheckoutPanel
) : LoadOrderDialog.OnOrderLoadListener {

  override fun onLoad(order: Pair<OrderModel, MemberCardLstModel>) {
    panel.orderViewModel.setOrder(order.first)
    panel.orderViewModel.member = order.second
    order.first.loadOrder()
  }
}
