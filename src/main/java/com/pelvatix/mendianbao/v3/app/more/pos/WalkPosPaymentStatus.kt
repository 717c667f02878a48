/*
 * Ties payment status code strings to enum constants and builds a localized caption for each one.
 */
package com.pelvatix.mendianbao.v3.app.more.pos

import android.content.Context

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.base.util.HasValue

/**
 * Each constant carries its status code string as its value through HasValue.
 */
enum class WalkPosPaymentStatus(override val value: String): HasValue<String> {

    SCAN_CARD_PAY_PELVATIX_WECHAT("ps_11311001"),
    SCAN_CARD_PAY_PELVATIX_ALIPAY("ps_11311002"),
    SCAN_CARD_PAY_PELVATIX_UNIONPAY("ps_11311059"),
    SCAN_CARD_PAY_PELVATIX_DEFAULT("0");

    /**
     * Each of the three scan-card constants fills its own payment name into one shared caption
     * format string. The default constant uses a separate caption with no formatting. The when is
     * exhaustive over the enum, so a newly added constant does not compile until it gets a branch
     * here.
     */
    fun getName(context: Context): String {
        return when(this) {
            SCAN_CARD_PAY_PELVATIX_WECHAT -> {
                context.resources.getString(R.string.caption_walk_pos_payment_status).format(
                        context.resources.getString(R.string.caption_walk_pos_payment_status_wechat))
            }
            SCAN_CARD_PAY_PELVATIX_ALIPAY -> {
                context.resources.getString(R.string.caption_walk_pos_payment_status).format(
                        context.resources.getString(R.string.caption_walk_pos_payment_status_alipay))
            }
            SCAN_CARD_PAY_PELVATIX_UNIONPAY -> {
                context.resources.getString(R.string.caption_walk_pos_payment_status).format(
                        context.resources.getString(R.string.caption_walk_pos_payment_status_unionpay))
            }
            SCAN_CARD_PAY_PELVATIX_DEFAULT -> context.resources.getString(R.string.caption_walk_pos_payment_status_default)
        }
    }
}
