/*
 * Updates an order's invoice details on one of two paths that both emit an OrderModel. The cloud
 * path sends the update online and then emits the order re-read by its key. The local path changes
 * the given order in place through updateInvoice.
 */
package com.pelvatix.mendianbao.v3.core.service.order.invoice

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.order.orderbykey.GetOrderByOrderKeyParams
import com.pelvatix.mendianbao.v3.core.service.order.orderbykey.buildCloudGetOrderByOrderKeyObservable
import io.reactivex.Observable
import java.math.BigDecimal

fun CoreContext.buildCloudUpdateOrderInvoiceObservable(
  params: UpdateOrderInvoiceParams
): Observable<OrderModel> {
  // The update response only goes through checkSuccess. The order that is emitted comes from a
  // fresh lookup by saasOrderKey.
  return mdRestClient.mendianService
    .updateOrderInvoice(params.buildOnlineParams(this))
    .map { it.checkSuccess() }
    .toObservable()
    .map {
      GetOrderByOrderKeyParams(params.order.saasOrderKey)
    }
    .flatMap {
      buildCloudGetOrderByOrderKeyObservable(it)
    }
}

fun CoreContext.buildLocalUpdateOrderInvoiceObservable(
  params: UpdateOrderInvoiceParams
): Observable<OrderModel> {
  return Observable.just(params.order)
    .map {
      it.updateInvoice(
        params.invoiceTitle,
        params.invoicedAmount,
        params.invoiceTaxRate,
        params.invoiceTaxpayerIdentCode
      )
      // Emits the same instance that was changed, so the caller's params.order holds the new
      // values too.
      it
    }
}

fun OrderModel.updateInvoice(
  title: String = invoiceTitle,
  invoicedAmount: BigDecimal = this.invoicedAmount,
  taxRate: BigDecimal = invoiceTaxRate,
  idCode: String = invoiceTaxpayerIdentCode
) {
  invoiceTitle = title
  // The invoice amount is always copied from foodAmount and is never taken from a parameter.
  invoiceAmount = foodAmount
  this.invoicedAmount = invoicedAmount
  invoiceTaxRate = taxRate
  invoiceTaxpayerIdentCode = idCode
  // Multiplies the invoicedAmount parameter by the rate just assigned. For example, 100 × 0.06
  // gives 6.00.
  invoiceTaxAmount = invoicedAmount.multiply(invoiceTaxRate)
}
