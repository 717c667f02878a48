/*
 * Saves a new table name through updateTableName, then forwards the name carried by the returned
 * order to the wrapped confirm listener.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import com.pelvatix.mendianbao.v3.app.placeorder.dialog.TableInputDialog
import com.pelvatix.mendianbao.v3.core.interactor.order.ResultListener
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal class UpdateTableNameAction(
        private val panel: CheckoutPanel,
        private val listener: TableInputDialog.OnConfirmListener,
        private val tableName: String
) : () -> Unit {

  override fun invoke() {
    panel.orderViewModel.updateTableName(tableName, object : ResultListener<OrderModel> {

      override fun onError(error: Throwable) {

      }

      override fun onSuccess(data: OrderModel) {
        // The order's tableName is passed on rather than the input string, so the listener gets
        // the value as returned in the order.
        listener.onConfirm(data.tableName)
      }
    })
  }
}
