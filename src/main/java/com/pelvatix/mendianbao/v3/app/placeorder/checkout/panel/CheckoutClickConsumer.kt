/*
 * RxJava consumer for checkout clicks that starts quick cash checkout behind a chain of guards.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import android.view.View
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderHasFood
import com.pelvatix.mendianbao.v3.app.util.validateRight
import io.reactivex.functions.Consumer

internal class CheckoutClickConsumer<T>(
        private val panel: CheckoutPanel
) : Consumer<View> {

  override fun accept(t: View?) {
    // Goes on only when no food lacks a confirmed number and the order has food; otherwise the
    // click is ignored.
    if (!panel.isContainsNoConfirmNumberFood() && panel.orderViewModel.checkOrderHasFood()) {
      panel.buttonPadViewModel.clearInput()
      // When needInputTableName returns true, checkout is left to TableNameConfirmListener;
      // otherwise the checkout right is validated before QuickCashCheckoutCallback runs.
      if (!panel.needInputTableName(TableNameConfirmListener(panel))) {
        panel.context.validateRight(panel.getCheckOutRight()) { QuickCashCheckoutCallback(panel)() }
      }
    }
  }
}
