/*
 * Holds the gift card number and gift type for the merchant gift card list query, and turns them
 * into request parameters.
 */
package com.pelvatix.mendianbao.v3.core.service.member.gift

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

/**
 * 礼品卡出库- 查询商户礼品卡列表
 */

class TrdGiftCardLstParams(
        // 礼品卡号(扫码枪扫码内容)
        val giftCardNo: String = "",
        // 0：只查询礼品卡 1：查询礼品卡、满赠
        private val giftType: String = "0"
) : BaseParams {
    /**
     * context is unused, and both values are sent as given, so giftType is "0" unless the caller
     * sets it.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> = hashMapOf(
            "giftCardNo" to giftCardNo,
            "giftType" to giftType
    )
}
