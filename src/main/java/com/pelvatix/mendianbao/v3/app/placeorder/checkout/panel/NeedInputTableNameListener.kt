/*
 * Wraps another confirm listener: on table-name confirm it validates the checkout right, then runs
 * UpdateTableNameAction, which hands the updated table name to the wrapped listener.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import com.pelvatix.mendianbao.v3.app.placeorder.dialog.TableInputDialog
import com.pelvatix.mendianbao.v3.app.util.validateRight

class NeedInputTableNameListener(
        private val panel: CheckoutPanel,
        private val listener: TableInputDialog.OnConfirmListener
) : TableInputDialog.OnConfirmListener {

  override fun onConfirm(tableName: String) {
    panel.context.validateRight(panel.getCheckOutRight()
    ) { UpdateTableNameAction(panel, listener, tableName)() }
  }
}
