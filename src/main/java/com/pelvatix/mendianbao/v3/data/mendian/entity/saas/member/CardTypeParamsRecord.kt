/*
 * Holds the parameters of one member card type as plain values, with no behavior. Every
 * constructor parameter has a default (an empty string, zero or an empty list), so an instance can
 * be created with no arguments and any field left unset keeps that default. The class is open but
 * not a data class, so it gets no generated equals, hashCode, copy or toString. Both cardLevelList
 * and saveMoneySetList hold the nested CardLevelRecord type.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member

/**
 * 会员卡类型
 */
open class CardTypeParamsRecord(
        val SMSTemplateCheckMobile: String = "",
        val SMSTemplateMoneyChange: String = "",// 变动的短信
        val SMSTemplateOpenCard: String = "",// 开卡的短信
        val action: String = "",
        val actionTime: Int = 0,
        val cardBackgroundColor: String = "",
        val cardBackgroundImage: String = "",
        val cardForegroundColor: String = "",
        val cardLevelList: List<CardLevelRecord> = listOf(),
        val cardTypeID: String = "",// 卡类型ID
        val cardTypeName: String = "",// 卡类型名
        val cardUseShopRemark: String = "",
        val consumptionCount: String = "",
        val consumptionTotal: String = "",
        val createTime: Int = 0,
        val crmChannelID: Int = 0,
        val deductMoneyType: String = "",
        val deposit: String = "",// 卡类型押金
        val groupID: Int = 0,
        val groupName: String = "",// 集团名称
        val isActive: String = "",
        val isActiveOnlineSaveMoney: String = "",
        val isDefaultCardType: String = "",
        val isMoneyChangeSendSMS: String = "",
        val isOpenCardSendSMS: String = "",
        val isPointCanPay: String = "",
        val isRechargeShopSettle: String = "",
        val lastTransTime: String = "",
        val logoImage: String = "",// 卡LOGO
        val onlineSaveMoneySettleUnitID: String = "",
        val openFeeLst: String = "",
        val periodOfValidity: String = "",// 有效期
        val pointClearDate: String = "",
        val pointExchangeRate: String = "",
        val pointGetTotal: String = "",
        val regCustomerFromPay: String = "",
        val regFromLimit: String = "",
        val saveMoneySetList: List<CardLevelRecord> = listOf(),
        val saveMoneyTotal: String = "",
        val setUseShop: String = "",
        val switchLevelType: String = "",
        val transSafeLevel: String = "",
        val vipPriceSwitch: String = "",
        val vipServiceRemark: String = "",
        val vipServiceTel: String = ""
) {
    // One card level's settings, which fill both cardLevelList and saveMoneySetList. Unlike the
    // outer class, this is a data class, so two records with equal fields compare equal and copy
    // can change single fields. Its flags such as isVipPrice are Int, while the outer class keeps
    // its flags as String. It repeats cardTypeID and groupID as its own fields.
    data class CardLevelRecord(
            val cardLevelID: String = "",// 卡级别ID
            val cardLevelName: String = "",// 卡级别名称
            val cardTypeID: String = "",
            val description: String = "",
            val discountDescription: String = "",
            val discountRange: Int = 0,
            val discountRate: String = "",// 消费优惠比例
            val groupID: Int = 0,
            val isCreditCustomer: Int = 0,
            val isDefaultLevel: Int = 0,
            val isVipPrice: Int = 0,
            val levelSort: String = "",
            val operator: String = "",
            val pointRate: String = "",
            val switchLevelDownPoint: String = "",
            val switchLevelDownTime: String = "",
            val switchLevelUpPoint: String = "",
            val switchLevelUpTime: String = ""
    )
}
