/*
 * Confirms a QR-code payment and then fetches the order. The pay-status result must be checked
 * out, or the stream fails with OrderNotPaidException. Only after that is the order loaded by its
 * key. The request uses print content type JZQD, the printer page size for the sub-type and the
 * invoice print flag.
 */
package com.pelvatix.mendianbao.v3.core.interactor.core.order.qrcode

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.exception.OrderNotPaidException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.querypaystatus.OrderPayStatusResultModel
import com.pelvatix.mendianbao.v3.core.service.order.orderbykey.GetOrderByOrderKeyParams
import com.pelvatix.mendianbao.v3.core.service.order.querypaystatus.QueryOrderPayStatusResultParams

import io.reactivex.Observable

/**
 * QrCode related use case util.
 */

internal fun CoreService.queryQrCodePayResult(params: QueryOrderPayStatusResultParams): Observable<OrderModel> {
  // The status result acts only as a gate. The emitted order comes from a second call built from
  // the original params.
  return mdService.queryOrderPayStatusResult(params)
      .map { checkOrderPaid(it) }
      .flatMap { getOrderDetailWithKitchenPrint(params) }
}

@Throws(OrderNotPaidException::class)
private fun checkOrderPaid(result: OrderPayStatusResultModel): OrderPayStatusResultModel {
  return if (result.isCheckouted) {
    result
  } else {
    throw OrderNotPaidException(result.shopOrderKey, result.orderStatus)
  }
}

private fun CoreService.getOrderDetailWithKitchenPrint(params: QueryOrderPayStatusResultParams): Observable<OrderModel> {
  return mdService
      .getOrderByOrderKey(GetOrderByOrderKeyParams(params.saasOrderKey,
          printerManager.getPrinterPageSize(params.orderSubType),
          GetOrderByOrderKeyParams.PrintContentType.JZQD,
          printInvoice = params.printInvoice))
}
