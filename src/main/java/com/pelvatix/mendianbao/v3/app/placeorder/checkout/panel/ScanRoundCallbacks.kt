package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

/*
 * Callbacks of CheckoutPanelOnScan's rounding calls. As on the QR code page, the scan popup opens
 * once the rounding call ends, whichever way it ends (a failure is already reported by the view
 * model).
 */

class ScanRoundPaySuccess(private val holder: CheckoutPanelOnScan) : (OrderModel) -> Unit {
    override fun invoke(order: OrderModel) = holder.panel.showScanPopup()
}

class ScanRoundPayFailure(private val holder: CheckoutPanelOnScan) : () -> Unit {
    override fun invoke() = holder.panel.showScanPopup()
}

class ScanDelRoundSuccess(private val holder: CheckoutPanelOnScan) : (OrderModel) -> Unit {
    override fun invoke(order: OrderModel) = holder.panel.showScanPopup()
}

class ScanDelRoundFailure(private val holder: CheckoutPanelOnScan) : () -> Unit {
    override fun invoke() = holder.panel.showScanPopup()
}
