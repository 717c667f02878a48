/*
 * Converts the card-type parameters response from the data layer into domain models. The
 * response's Data becomes a CardTypeParamsModel, each of its records becomes a CardTypeParams
 * through transform, and each nested level entry becomes a CardLevel through transformCardLevel.
 * These are stateless extension functions that call one another in that order: the outer mapper
 * calls the record mapper, which calls the level mapper for two of its lists.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.cardTypeParams

import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.CardTypeParamsRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.CardTypeParamsResponse

fun CardTypeParamsResponse.Data.transform(): CardTypeParamsModel {
    // orderCount and version are asserted non-null with !!, so a Data missing either one throws
    // NullPointerException here instead of producing a model. Records are converted by passing
    // transform to the mapNonNull utility.
    return CardTypeParamsModel(
        orderCount = orderCount!!,
        version = version!!,
        records = records.mapNonNull { it.transform() }
    )
}

fun CardTypeParamsRecord.transform(): CardTypeParams {
    // Every field is copied unchanged by name except cardLevelList and saveMoneySetList, which are
    // both converted with transformCardLevel. A field added to CardTypeParams must be assigned
    // here to be carried over from the record.
    return CardTypeParams(
        SMSTemplateCheckMobile = SMSTemplateCheckMobile,
        SMSTemplateMoneyChange = SMSTemplateMoneyChange,
        SMSTemplateOpenCard = SMSTemplateOpenCard,
        action = action,
        actionTime = actionTime,
        cardBackgroundColor = cardBackgroundColor,
        cardBackgroundImage = cardBackgroundImage,
        cardForegroundColor = cardForegroundColor,
        cardLevelList = cardLevelList.mapNonNull { it.transformCardLevel() },
        cardTypeID = cardTypeID,
        cardTypeName = cardTypeName,
        cardUseShopRemark = cardUseShopRemark,
        consumptionCount = consumptionCount,
        consumptionTotal = consumptionTotal,
        createTime = createTime,
        crmChannelID = crmChannelID,
        deductMoneyType = deductMoneyType,
        deposit = deposit,
        groupID = groupID,
        groupName = groupName,
        isActive = isActive,
        isActiveOnlineSaveMoney = isActiveOnlineSaveMoney,
        isDefaultCardType = isDefaultCardType,
        isMoneyChangeSendSMS = isMoneyChangeSendSMS,
        isOpenCardSendSMS = isOpenCardSendSMS,
        isPointCanPay = isPointCanPay,
        isRechargeShopSettle = isRechargeShopSettle,
        lastTransTime = lastTransTime,
        logoImage = logoImage,
        onlineSaveMoneySettleUnitID = onlineSaveMoneySettleUnitID,
        openFeeLst = openFeeLst,
        periodOfValidity = periodOfValidity,
        pointClearDate = pointClearDate,
        pointExchangeRate = pointExchangeRate,
        pointGetTotal = pointGetTotal,
        regCustomerFromPay = regCustomerFromPay,
        regFromLimit = regFromLimit,
        saveMoneySetList = saveMoneySetList.mapNonNull { it.transformCardLevel() },
        saveMoneyTotal = saveMoneyTotal,
        setUseShop = setUseShop,
        switchLevelType = switchLevelType,
        transSafeLevel = transSafeLevel,
        vipPriceSwitch = vipPriceSwitch,
        vipServiceRemark = vipServiceRemark,
        vipServiceTel = vipServiceTel
    )
}

fun CardTypeParamsRecord.CardLevelRecord.transformCardLevel() : CardLevel {
    // Copies each level field unchanged. Because saveMoneySetList also goes through this mapper, a
    // change here alters the elements of both lists in CardTypeParams.
    return CardLevel(
        cardLevelID =  cardLevelID,
        cardLevelName = cardLevelName,
        cardTypeID = cardTypeID,
        description = description,
        discountDescription = discountDescription,
        discountRange = discountRange,
        discountRate = discountRate,
        groupID = groupID,
        isCreditCustomer = isCreditCustomer,
        isDefaultLevel = isDefaultLevel,
        isVipPrice = isVipPrice,
        levelSort = levelSort,
        operator = operator,
        pointRate = pointRate,
        switchLevelDownPoint = switchLevelDownPoint,
        switchLevelDownTime = switchLevelDownTime,
        switchLevelUpPoint = switchLevelUpPoint,
        switchLevelUpTime = switchLevelUpTime
    )
}
