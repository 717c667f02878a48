/*
 * Sealed base for QR-code events, each carrying its QrCodeModel.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.qrcode.QrCodeModel

sealed class QrCodeEvent(val qrCodeModel: QrCodeModel)
