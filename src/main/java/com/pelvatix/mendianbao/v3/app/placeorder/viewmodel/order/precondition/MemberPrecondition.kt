package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestAndroidViewModel
import com.pelvatix.mendianbao.v3.app.member.createmember.CreateMemberViewModel
import com.pelvatix.mendianbao.v3.app.member.store.MemberStoreViewModel
import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.util.precondition.Precondition

/**
 * The QR code check of OrderPrecondition for the member pages' view models (kept apart so the order
 * checks build without the member pages).
 */

fun MemberStoreViewModel.checkQrCodeEnabled(qrCodeType: QrCodeType): Boolean = checkQrCodeEnabled(service, qrCodeType)

fun CreateMemberViewModel.checkQrCodeEnabled(qrCodeType: QrCodeType): Boolean = checkQrCodeEnabled(service, qrCodeType)

private fun BaseRequestAndroidViewModel.checkQrCodeEnabled(service: CoreService, qrCodeType: QrCodeType): Boolean {
    return Precondition.with(getAppContext())
        .check { service.basicData.paySubjectInfo.isEnabled(qrCodeType) }
        .onFail(
            when (qrCodeType) {
                QrCodeType.ALIPAY -> R.string.m_ovm_alipay_is_disabled
                QrCodeType.WECHAT -> R.string.m_ovm_wechat_is_disabled
                QrCodeType.UNIONPAY -> R.string.m_ovm_unionpay_is_disabled
            }
        ).validate().publishIfError()
}
