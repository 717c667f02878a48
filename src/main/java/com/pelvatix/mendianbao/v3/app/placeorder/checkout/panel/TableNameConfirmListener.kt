/*
 * Starts quick cash checkout once a table name is confirmed; the name argument itself is not read.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import com.pelvatix.mendianbao.v3.app.placeorder.dialog.TableInputDialog

class TableNameConfirmListener(
        private val panel: CheckoutPanel
) : TableInputDialog.OnConfirmListener {

  override fun onConfirm(tableName: String) {
    panel.orderViewModel.quickCashCheckout()
  }
}
