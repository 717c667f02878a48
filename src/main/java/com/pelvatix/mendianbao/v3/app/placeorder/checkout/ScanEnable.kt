package com.pelvatix.mendianbao.v3.app.placeorder.checkout

import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType

/**
 * Scan payment is available when online and at least one QR code pay subject is enabled.
 */
fun scanEnable(): Boolean {
    val paySubjectInfo = App.service.basicData.paySubjectInfo
    // Offline mode disables scanning even when QR pay subjects are enabled.
    return !App.service.config.isOffline &&
            (paySubjectInfo.isEnabled(QrCodeType.ALIPAY) ||
                    paySubjectInfo.isEnabled(QrCodeType.WECHAT) ||
                    paySubjectInfo.isEnabled(QrCodeType.UNIONPAY))
}
