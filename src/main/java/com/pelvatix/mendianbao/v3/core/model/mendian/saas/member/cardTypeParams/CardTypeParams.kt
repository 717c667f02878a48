package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.cardTypeParams

/**
 * 会员卡配置
 *
 * */
data class CardTypeParams(
        val SMSTemplateCheckMobile: String,
        val SMSTemplateMoneyChange: String,
        val SMSTemplateOpenCard: String,
        val action: String,
        val actionTime: Int,
        val cardBackgroundColor: String,
        val cardBackgroundImage: String,
        val cardForegroundColor: String,
        val cardLevelList: List<CardLevel>,
        val cardTypeID: String,
        val cardTypeName: String,
        val cardUseShopRemark: String,
        val consumptionCount: String,
        val consumptionTotal: String,
        val createTime: Int,
        val crmChannelID: Int,
        val deductMoneyType: String,
        val deposit: String,
        val groupID: Int,
        val groupName: String,
        val isActive: String,
        val isActiveOnlineSaveMoney: String,
        val isDefaultCardType: String,
        val isMoneyChangeSendSMS: String,
        val isOpenCardSendSMS: String,
        val isPointCanPay: String,
        val isRechargeShopSettle: String,
        val lastTransTime: String,
        val logoImage: String,
        val onlineSaveMoneySettleUnitID: String,
        val openFeeLst: String,
        val periodOfValidity: String,
        val pointClearDate: String,
        val pointExchangeRate: String,
        val pointGetTotal: String,
        val regCustomerFromPay: String,
        val regFromLimit: String,
        val saveMoneySetList: List<CardLevel>,
        val saveMoneyTotal: String,
        val setUseShop: String,
        val switchLevelType: String,
        val transSafeLevel: String,
        val vipPriceSwitch: String,  // 是否启用会员价
        val vipServiceRemark: String,
        val vipServiceTel: String, //会员联系电话

        //会员卡是否选中
        @Transient var cardTypeChoose: Boolean? = false
)
