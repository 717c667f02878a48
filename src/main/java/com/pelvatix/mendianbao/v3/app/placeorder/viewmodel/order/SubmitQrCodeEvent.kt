/*
 * QrCodeEvent subclass for a submit; passes its QrCodeModel straight to the base.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.qrcode.QrCodeModel

class SubmitQrCodeEvent(qrCodeModel: QrCodeModel) : QrCodeEvent(qrCodeModel)
