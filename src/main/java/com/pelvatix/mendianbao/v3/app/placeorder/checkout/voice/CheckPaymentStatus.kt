/*
 * Builds the spoken "payment succeeded" prompt for each payment channel by filling one shared
 * success template with that channel's caption. Each entry carries a string value through
 * HasValue. The default entry produces an empty message rather than a prompt.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.voice

import android.content.Context

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class CheckPaymentStatus(override val value: String) : HasValue<String> {
    SCAN_CARD_PAY_PELVATIX_WECHAT("ps_11311001"),
    SCAN_CARD_PAY_PELVATIX_ALIPAY("ps_11311002"),
    SCAN_CARD_PAY_PELVATIX_UNIONPAY("ps_11311059"),
    MEMBER(""),
    SCAN_CARD_PAY_PELVATIX_DEFAULT("0"),               // 默认
    ;

    /**
     * Resources are read from the given context on every call, so the result is not cached. Each
     * non-default entry formats the same template with a different caption.
     */
    fun getNoticeMsg(context: Context): String {
        return when (this) {
            SCAN_CARD_PAY_PELVATIX_WECHAT -> String.format(
                context.resources.getString(R.string.m_place_order_checkout_success_play_voice),
                context.resources.getString(R.string.caption_walk_pos_payment_status_wechat)
            )

            SCAN_CARD_PAY_PELVATIX_ALIPAY -> String.format(
                context.resources.getString(R.string.m_place_order_checkout_success_play_voice),
                context.resources.getString(R.string.caption_walk_pos_payment_status_alipay)
            )

            SCAN_CARD_PAY_PELVATIX_UNIONPAY -> String.format(
                context.resources.getString(R.string.m_place_order_checkout_success_play_voice),
                context.resources.getString(R.string.caption_walk_pos_payment_status_unionpay)
            )
            MEMBER -> String.format(
                context.resources.getString(R.string.m_place_order_checkout_success_play_voice),
                context.resources.getString(R.string.c_checkout_page_order_pay_subject_member)
            )
            // No resource lookup happens here. Callers still hand the empty text on to speech.
            SCAN_CARD_PAY_PELVATIX_DEFAULT -> ""
        }
    }
}
