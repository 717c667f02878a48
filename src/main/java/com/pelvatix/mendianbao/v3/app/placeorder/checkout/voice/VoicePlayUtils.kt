/*
 * Speaks checkout outcomes through TtsEngine, and does so only while Config.checkoutVoice is on.
 * On success, a member checkout or the first payment record's subject key selects a
 * CheckPaymentStatus entry, and that entry supplies the prompt using App.context. On failure, the
 * prompt is built directly from a CheckoutType with a separate failed template, reusing the same
 * channel and member captions. Neither path keeps state between calls.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.voice

import android.content.Context

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.more.pickup.TtsEngine
import com.pelvatix.mendianbao.v3.base.consts.PaySubject
import com.pelvatix.mendianbao.v3.base.consts.enums.order.CheckoutType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

import timber.log.Timber

/**
 * When isMember is true, the member prompt is spoken and orderModel is ignored. A null order, a
 * null payLst or an empty payLst results in nothing being spoken and no log entry.
 */
fun checkoutSuccessVoice(orderModel: OrderModel? = null, isMember: Boolean = false) {
    if (!Config.checkoutVoice) {
        return
    }
    if (isMember) {
        TtsEngine.speech(CheckPaymentStatus.MEMBER.getNoticeMsg(App.context))
    } else {
        orderModel?.let { order ->
            order.payLst?.let {
                if (order.payLst.isNotEmpty()) {
                    // Only the first payment record decides the prompt. For example, an order paid
                    // with two records, Alipay first and then WeChat, announces only Alipay.
                    val model = order.payLst[0]
                    Timber.i("===> 语音播报 $model")
                    // The Pelvatix and plain scan-pay keys for each channel share one prompt. Any
                    // other key falls back to the default entry's empty message, which is still
                    // passed to speech.
                    val noticeMsg: String = when (model.paySubjectKey) {
                        PaySubject.SubjectKey.SCAN_CARD_PAY_PELVATIX_WECHAT,
                        PaySubject.SubjectKey.SCAN_CARD_PAY_WECHAT -> CheckPaymentStatus.SCAN_CARD_PAY_PELVATIX_WECHAT.getNoticeMsg(
                            App.context
                        )
                        PaySubject.SubjectKey.SCAN_CARD_PAY_PELVATIX_ALIPAY,
                        PaySubject.SubjectKey.SCAN_CARD_PAY_ALIPAY -> CheckPaymentStatus.SCAN_CARD_PAY_PELVATIX_ALIPAY.getNoticeMsg(
                            App.context
                        )
                        PaySubject.SubjectKey.SCAN_CARD_PAY_PELVATIX_UNIONPAY,
                        PaySubject.SubjectKey.SCAN_CARD_PAY_UNIONPAY -> CheckPaymentStatus.SCAN_CARD_PAY_PELVATIX_UNIONPAY.getNoticeMsg(
                            App.context
                        )
                        else -> {
                            CheckPaymentStatus.SCAN_CARD_PAY_PELVATIX_DEFAULT.getNoticeMsg(App.context)
                        }
                    }
                    Timber.i("===> 语音播报 $noticeMsg")
                    TtsEngine.speech(noticeMsg)
                }
            }
        }
    }
}

/**
 * This takes the caller's context instead of App.context. A null qrCodeType, or any type other
 * than the four listed, maps to an empty message.
 */
fun checkoutFailedVoice(context: Context, qrCodeType: CheckoutType? = null) {
    if (!Config.checkoutVoice) {
        return
    }
    val noticeMsg: String = when (qrCodeType) {
        CheckoutType.WECHAT -> String.format(
            context.resources.getString(R.string.m_place_order_checkout_failed_play_voice),
            context.resources.getString(R.string.caption_walk_pos_payment_status_wechat)
        )
        CheckoutType.ALIPAY -> String.format(
            context.resources.getString(R.string.m_place_order_checkout_failed_play_voice),
            context.resources.getString(R.string.caption_walk_pos_payment_status_alipay)
        )
        CheckoutType.UNIONPAY -> String.format(
            context.resources.getString(R.string.m_place_order_checkout_failed_play_voice),
            context.resources.getString(R.string.caption_walk_pos_payment_status_unionpay)
        )
        CheckoutType.MEMBER -> String.format(
            context.resources.getString(R.string.m_place_order_checkout_failed_play_voice),
            context.resources.getString(R.string.c_checkout_page_order_pay_subject_member)
        )
        else -> ""
    }
    // This runs even when the message is empty, so speech can receive blank text here. On the
    // success path, by contrast, an empty payLst skips speech entirely.
    TtsEngine.speech(noticeMsg)
}
