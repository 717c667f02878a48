/*
 * Runs flash-calculator checkouts through OrderViewModel in two ways: with a scanned QR auth code
 * or with a member card. The QR path first pushes the flash order to the server and submits the
 * code only inside that callback. The card path sends failures to the view model's error value and
 * plays a failure or success voice.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.flash

import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.voice.checkoutFailedVoice
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.voice.checkoutSuccessVoice
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.base.consts.enums.order.CheckoutType
import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.qrcode.QrCodeModel

class CheckoupPageFlashCalculatorPayManger {
    var orderModel: OrderViewModel? = null

    var qrCodeType: QrCodeType? = null

    var memberList = mutableListOf<MemberCardLstModel>()

    var payMoney: String = "0"

    fun payWithQrCode(qrAuthCode: String,
                      orderViewModel: OrderViewModel,
                      sumbitQrcodelistener: (() -> Unit)? = null,
                      listener: ((QrCodeModel) -> Unit)? = null) {
        orderViewModel.updateFlashOrderToServer {
            // Falls back to WECHAT when no type was chosen and stores it, so later calls reuse
            // that type.
            if (qrCodeType == null) qrCodeType = QrCodeType.WECHAT
            // Fires after the server update and before the code is submitted.
            sumbitQrcodelistener?.invoke()
            orderViewModel.submitFlashCalculatorQrAuthCode(qrAuthCode, qrCodeType!!,
                    { orderViewModel.error.value = it },
                    { listener?.invoke(it) }
            )
        }
    }

    /**
     * 会员卡结算
     */
    fun payWithMemberCard(cardNumber: String, orderViewModel: OrderViewModel) {
        // Kept in a field so that the failure lambda can reach the view model's error value.
        orderModel = orderViewModel
        orderViewModel.fastPayWithMemberCard(cardNumber,
                { orderModel!!.error.value = it; checkoutFailedVoice(App.context, CheckoutType.MEMBER) },
                { checkoutSuccessVoice(isMember = true) })
    }

}
