/*
 * On click, opens the saved-order dialog, or shows a toast when no order has been saved.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import android.view.View
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil

internal class LoadOrderClickListener(
        private val panel: CheckoutPanel
) : View.OnClickListener {

  override fun onClick(v: View?) {
    panel.buttonPadViewModel.clearInput()
    // A null saved count is treated as zero, so it also leads to the no-saved-order toast.
    if ((panel.orderStorageViewModel.savedCount.value ?: 0) <= 0) {
      ToastUtil.showNegativeIconToast(panel.context, R.string.m_place_order_checkout_no_saved_order)
    } else {
      with(LoadOrderDialog(panel.context, panel.orderStorageViewModel)) {
        // The listener is set before show(), which binds orders loaded from the dialog to this
        // panel.
        onOrderLoadListener = LoadOrderListener(panel)
        show()
      }
    }
  }
}
