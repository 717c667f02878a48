package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member

/**
 * Crm会员卡类型模板
 */
data class CardTypeCrmParam(
    val cardBackgroundColor: String,
    val cardBackgroundImage: String,
    val cardForegroundColor: String,
    val cardUseShopRemark: String,
    val crmChannelID: Int,
    val isActiveOnlineSaveMoney: Int,
    val isPointCanPay: Int,
    val logoImage: String,
    val pointExchangeRate: String,
    val transSafeLevel: String,
    val vipServiceRemark: String,
    val vipServiceTel: String
)
