/*
 * Routes a scan on the checkout panel: it either shows the scan popup or first updates the order's
 * rounding pay setting through the view model, passing success and failure callbacks built on this
 * handler.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_SCAN
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

class CheckoutPanelOnScan(
        val panel: CheckoutPanel
) : (OrderModel) -> Unit {

    override fun invoke(it: OrderModel) {
        // Both conditions must hold, so offline mode always shows the popup, whatever the shop
        // parameter says.
        val skipPopup = App.service.basicData.shopParam.participateIntegerCalculateSubjects && !App.service.config.isOffline
        if (skipPopup) {
            // qrPayCanRound chooses between applying and deleting the rounding setting.
            if (App.service.basicData.paySubjectInfo.qrPayCanRound) {
                panel.orderViewModel.roundOrderPaySet(
                    DUMMY_KEY_SCAN,
                    ScanRoundPaySuccess(this),
                    ScanRoundPayFailure(this)
                )
            } else {
                panel.orderViewModel.delRoundOrderPaySet(
                    ScanDelRoundSuccess(this),
                    ScanDelRoundFailure(this)
                )
            }
        } else {
            panel.showScanPopup()
        }
    }
}
