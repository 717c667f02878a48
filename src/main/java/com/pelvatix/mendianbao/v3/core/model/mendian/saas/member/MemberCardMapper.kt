/*
 * Converts member-card records and response payloads from the data layer into core model objects.
 * Each source type has its own Kotlin extension function, and list overloads run the single-record
 * converter over each element. Nested records are converted by calling the matching extension for
 * the child type, so MemberCardLstResponse.Data.transform fans out into the voucher, combo,
 * discount, CRM, additional-info and imported promotion converters. Text fields mostly go through
 * toNonNullString. Amounts become BigDecimal either through toDecimal or by parsing the text
 * directly, with zero for empty input. The card list converter also writes back to its source
 * record's cashVoucherLst.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member

import android.text.TextUtils
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.createCard.CreateCardModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.invoice.MemberQueryCardInvoiceValueModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.member.MemberDeductMoneyDetailsModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.member.MemberDeductMoneyModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberCardOperationModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberVerifyCodeModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardAdditionalInfoModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardComboLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardCustomerCardModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardDiscountParamModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardFutureRightsModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardGiftLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardTypeCrmParamModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCashVoucherModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCouponFoodScopesModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberUsingTimeIntervalModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.ModifyCustomerInfoModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.store.PostStoreMoneyModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transaction.MemberAllGiftModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transaction.MemberQueryTransDetailByTransIdModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transaction.MemberTransDetailLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.transform
import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.toBoolean
import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toJson
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.CreateCardResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.operation.MemberCardOperationResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.operation.MemberOutInvoiceResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.operation.MemberVerityCodeResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.pay.MemberDeductMoneyDetailsRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.pay.MemberDeductMoneyResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query.CheckCustomerByMobileRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query.MemberCardAdditionalInfoRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query.MemberCardCombosLstRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query.MemberCardDiscountParamRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query.MemberCardFutureRightsRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query.MemberCardGiftLstRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query.MemberCardLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query.MemberCardTypeCrmParamRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query.MemberCashVoucherLstRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query.MemberUsingTimeIntervalRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query.MembercouponFoodScopesRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query.ModifyCustomerInfoResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.store.PostStoreMoneyResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.transaction.MemberAllGetGiftRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.transaction.MemberQueryTransDetailByTransIdRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.transaction.MemberTransLstRecord
import java.math.BigDecimal
import java.util.ArrayList

/**
 * Passes each of the six fields through without conversion, unlike most converters below, which
 * run text through toNonNullString.
 */
fun CheckCustomerByMobileRecord.transform(): MemberCardCustomerCardModel {
    return MemberCardCustomerCardModel(
        createShopID = createShopID,
        cardID = cardID,
        cardTypeName = cardTypeName,
        createShopName = createShopName,
        cardNO = cardNO,
        tips = tips
    )
}

/**
 * Builds the model from groupID and cardTypeID of the response data, passed through unconverted.
 */
fun ModifyCustomerInfoResponse.Data.transform(): ModifyCustomerInfoModel {
    return ModifyCustomerInfoModel(
        groupID = groupID,
        cardTypeID = cardTypeID
    )
}

/**
 * Builds the full card model in one constructor call; nested lists and objects are converted by
 * the other extensions in this file, and optional sub-objects use ?. so a null stays null in the
 * model. Kotlin evaluates the named arguments in source order, which matters here because the
 * customerVoucherLst argument reassigns this record's cashVoucherLst after the cashVoucherLst
 * argument has already been converted.
 */
fun MemberCardLstResponse.Data.transform(): MemberCardLstModel {
    // Parses the balance's text form with the BigDecimal string constructor, which keeps the exact
    // decimal digits, so "12.50" becomes 12.50 with scale 2; text that is empty gives
    // BigDecimal.ZERO, and text that is not a number makes the constructor throw
    // NumberFormatException.
    val pointBalanceBD = if (TextUtils.isEmpty(pointBalance.toString())) {
        BigDecimal.ZERO
    } else {
        BigDecimal(pointBalance.toString())
    }
    // Same parse rule as the point balance; moneyBalance and giveBalance, by contrast, are handed
    // to the model as text, not BigDecimal.
    val cardBalanceBD = if (TextUtils.isEmpty(cardBalance.toString())) {
        BigDecimal.ZERO
    } else {
        BigDecimal(cardBalance.toString())
    }
    return MemberCardLstModel(
        cardTypeName = cardTypeName.toNonNullString(),
        cardNO = cardNO.toNonNullString(),
        cardNotCanUsingNotes = cardNotCanUsingNotes.toNonNullString(),
        pointBalance = pointBalanceBD,
        cardBalance = cardBalanceBD,
        invoiceValue = invoiceValue.toDecimal(),
        cardLevelName = cardLevelName.toNonNullString(),
        customerName = customerName.toNonNullString(),
        customerMobile = customerMobile.toNonNullString(),
        createStamp = createStamp.toNonNullString(),
        customerBirthday = customerBirthday.toNonNullString(),
        cardTypeID = cardTypeID.toNonNullString(),
        cardStatus = cardStatus,
        cardID = cardID.toNonNullString(),
        saveMoneySetIDs = saveMoneySetIDs.toNonNullString(),
        customerSex = customerSex.toNonNullString(),
        customerID = customerID.toNonNullString(),
        moneyBalance = moneyBalance.toNonNullString(),
        giveBalance = giveBalance.toNonNullString(),
        deposit = deposit.toNonNullString(),
        customerPrnTxt = customerPrnTxt.toNonNullString(),
        cardPWD = cardPWD.toNonNullString(),
        createShopID = createShopID.toNonNullString(),
        cashVoucherLst = cashVoucherLst.transCashVoucherLst(),
        exchangeVoucherLst = exchangeVoucherLst.transCashVoucherLst(),
        saveMoneySets = saveMoneySets.transform(),
        canExePromotionList = canExePromotionList?.transform(),
        cardDiscountParam = cardDiscountParam?.transform(),
        cardTypeCrmParam = cardTypeCrmParam?.transform(),
        cardAdditionalInfo = cardAdditionalInfo?.transform(),
        faceID = faceID.toNonNullString(),
        // Exchange vouchers are appended to the cash voucher list before it is serialised
        customerVoucherLst = if (exchangeVoucherLst == null) {
            // With no exchange vouchers, the cash voucher records are serialised as they are, and
            // a null cash list yields the JSON text "[]".
            cashVoucherLst?.let {
                toJson(it)
            } ?:"[]"
        } else {
            // Gives plus a receiver when only exchange vouchers exist, so two exchange vouchers
            // and no cash vouchers still produce a two-element array.
            if (cashVoucherLst == null) {
                cashVoucherLst = ArrayList()
            }
            // plus returns a new list and the result is stored back into this record's property,
            // so the record is changed by the conversion; with 2 cash and 1 exchange voucher the
            // record now holds 3, while the model's cashVoucherLst, built earlier from the same
            // property, keeps 2. A second transform on the same Data starts from the combined list
            // and appends the exchange vouchers again.
            cashVoucherLst = cashVoucherLst?.plus(exchangeVoucherLst!!)
            // Serialises the raw record objects, not the MemberCashVoucherModel values, so the
            // JSON field names follow the record class.
            cashVoucherLst?.let {
                toJson(it)
            }  ?:"[]"
        },
        codeType = codeType.toNonNullString()
    )
}

/**
 * Runs the single-voucher converter over the list through mapNonNull, which is called here on a
 * possibly null receiver, and copies the result into a MutableList; used for both cash and
 * exchange vouchers.
 */
fun List<MemberCashVoucherLstRecord>?.transCashVoucherLst(): MutableList<MemberCashVoucherModel> {
    return this.mapNonNull { it.transCashVoucherLst() }.toMutableList()
}

/**
 * Most text fields are normalised with toNonNullString; sharedGiftID uses orEmpty and reduceValue
 * falls back to BigDecimal.ZERO when null, while numeric fields such as giftType, voucherValue and
 * giftCount pass through unchanged. couponFoodScopes and couponFoodOffers are both converted by
 * the food-scope converter, since they share the record type.
 */
fun MemberCashVoucherLstRecord.transCashVoucherLst(): MemberCashVoucherModel {
    return MemberCashVoucherModel(
        voucherName = voucherName.toNonNullString(),
        voucherValidDate = voucherValidDate.toNonNullString(),
        voucherUsingNotes = voucherUsingNotes.toNonNullString(),
        giftType = giftType,
        voucherValue = voucherValue,
        voucherID = voucherID.toNonNullString(),
        couponItemIDs = couponItemIDs.toNonNullString(),
        foodNameList = foodNameList.toNonNullString(),
        foodScope = foodScope.toNonNullString(),
        giftCount = giftCount,
        giftItemID = giftItemID.toNonNullString(),
        giftPWD = giftPWD.toNonNullString(),
        giftShareType = giftShareType,
        isFoodCatNameList = isFoodCatNameList.toNonNullString(),
        isHolidaysUsing = isHolidaysUsing.toNonNullString(),
        isOfflineCanUsing = isOfflineCanUsing.toNonNullString(),
        moneyLimitType = moneyLimitType.toNonNullString(),
        moneyLimitValue = moneyLimitValue.toDecimal(),
        shareType = shareType.toNonNullString(),
        supportOrderType = supportOrderType.toNonNullString(),
        trdMemberCouponType = trdMemberCouponType.toNonNullString(),
        trdMinConsuAmount = trdMinConsuAmount.toNonNullString(),
        trdOuterTypeId = trdOuterTypeId.toNonNullString(),
        trdVoucherCode = trdVoucherCode.toNonNullString(),
        usingTimeType = usingTimeType.toNonNullString(),
        couponFoodScopes = couponFoodScopes.transformCouponFoodScopes(),
        couponFoodOffers = couponFoodOffers.transformCouponFoodScopes(),
        discountRate = discountRate.toNonNullString(),
        stageAmount = stageAmount,
        discountType = discountType,
        amountType = amountType.toNonNullString(),
        giveFoodCount = giveFoodCount,
        voucherPrice = voucherPrice.toNonNullString(),
        discountOffMax = discountOffMax.toNonNullString(),
        sharedGiftID = sharedGiftID.orEmpty(),
        reduceType = reduceType,
        reduceValue = reduceValue ?: BigDecimal.ZERO,
        priceSortRule = priceSortRule,
        supportOrderTypeLst = supportOrderTypeLst.toNonNullString(),
        customerUseCountLimit = customerUseCountLimit.toNonNullString(),
        useStatistic = useStatistic.toNonNullString(),
        usingTimeInterval = usingTimeInterval.transformUsingTimeInterval()
    )
}

/**
 * List overload used for the card's saveMoneySets; it shares the name transform with the
 * single-record overloads and is chosen by receiver type.
 */
fun List<MemberCardCombosLstRecord>?.transform(): MutableList<MemberCardComboLstModel> {
    return this.mapNonNull {
        it.transform()
    }.toMutableList()
}

/**
 * Converts one stored-value package; its gifts go through the gift list converter, and
 * futureRights stays null when the record has none.
 */
fun MemberCardCombosLstRecord.transform(): MemberCardComboLstModel {
    return MemberCardComboLstModel(
        setName = setName.toNonNullString(),
        setSaveMoney = setSaveMoney.toNonNullString(),
        saveMoneySetID = saveMoneySetID.toNonNullString(),
        returnPoint = returnPoint.toNonNullString(),
        groupID = groupID,
        returnMoney = returnMoney.toNonNullString(),
        giftList = giftList.transformGiftLst(),
        futureRights = futureRights?.transform()

    )
}

/**
 * The four rates and pointRate follow one rule: TextUtils.isEmpty is true for null or "", either
 * of which gives BigDecimal.ZERO, and otherwise the text is parsed exactly, so "0.85" becomes
 * 0.85. The remaining fields pass through, apart from the two notEnoughLevel texts.
 */
fun MemberCardDiscountParamRecord.transform(): MemberCardDiscountParamModel {
    return MemberCardDiscountParamModel(
        shopPointRate = shopPointRate.toNonNullString(),
        cardPointAsMoney = if (TextUtils.isEmpty(cardPointAsMoney)) {
            BigDecimal.ZERO
        } else {
            BigDecimal(cardPointAsMoney)
        },
        discountRate = if (TextUtils.isEmpty(discountRate)) {
            BigDecimal.ZERO
        } else {
            BigDecimal(discountRate)
        },
        interestDiscountRate = if (TextUtils.isEmpty(interestDiscountRate)) {
            BigDecimal.ZERO
        } else {
            BigDecimal(interestDiscountRate)
        },
        shopDiscountRate = if (TextUtils.isEmpty(shopDiscountRate)) {
            BigDecimal.ZERO
        } else {
            BigDecimal(shopDiscountRate)
        },
        specialPriceShare = specialPriceShare,
        interestVipPrice = interestVipPrice,
        isViPPrice = isViPPrice,
        discountRange = discountRange,
        pointRulesRemark = pointRulesRemark,
        notEnoughLevel = notEnoughLevel.toNonNullString(),
        notEnoughLevelBalanceLimit = notEnoughLevelBalanceLimit.toNonNullString(),
        pointRate = if (TextUtils.isEmpty(pointRate)) {
            BigDecimal.ZERO
        } else {
            BigDecimal(pointRate)
        }
    )
}

/**
 * Only pointExchangeRate is parsed to BigDecimal, with empty or null text giving zero; the two
 * flags and crmChannelID pass through unchanged.
 */
fun MemberCardTypeCrmParamRecord.transform(): MemberCardTypeCrmParamModel {
    return MemberCardTypeCrmParamModel(
        vipServiceTel = vipServiceTel.toNonNullString(),
        cardBackgroundColor = cardBackgroundColor.toNonNullString(),
        isPointCanPay = isPointCanPay,
        cardUseShopRemark = cardUseShopRemark.toNonNullString(),
        crmChannelID = crmChannelID,
        isActiveOnlineSaveMoney = isActiveOnlineSaveMoney,
        pointExchangeRate = if (TextUtils.isEmpty(pointExchangeRate)) {
            BigDecimal.ZERO
        } else {
            BigDecimal(pointExchangeRate)
        },
        transSafeLevel = transSafeLevel.toNonNullString()
    )
}

/**
 * pointGetTotal and saveMoneyTotal use the empty-to-zero parse rule, while consumptionCount stays
 * text, so a count of "" reaches the model as an empty string, not zero.
 */
fun MemberCardAdditionalInfoRecord.transform(): MemberCardAdditionalInfoModel {
    return MemberCardAdditionalInfoModel(
        consumptionCount = consumptionCount.toNonNullString(),
        pointGetTotal = if (TextUtils.isEmpty(pointGetTotal)) {
            BigDecimal.ZERO
        } else {
            BigDecimal(pointGetTotal)
        },
        saveMoneyTotal = if (TextUtils.isEmpty(saveMoneyTotal)) {
            BigDecimal.ZERO
        } else {
            BigDecimal(saveMoneyTotal)
        },
        lastTransTime = lastTransTime.toNonNullString()
    )
}

/**
 * List overload for food scopes and food offers, built the same way as the voucher list overload.
 */
fun List<MembercouponFoodScopesRecord>?.transformCouponFoodScopes(): MutableList<MemberCouponFoodScopesModel> {
    return this.mapNonNull {
        it.transformCouponFoodScopes()
    }.toMutableList()
}

/**
 * List overload for a voucher's usable time periods.
 */
fun List<MemberUsingTimeIntervalRecord>?.transformUsingTimeInterval(): MutableList<MemberUsingTimeIntervalModel> {
    return this.mapNonNull {
        it.transformUsingTimeInterval()
    }.toMutableList()
}

/**
 * scopeType is passed through unconverted; the two name fields are normalised text.
 */
fun MembercouponFoodScopesRecord.transformCouponFoodScopes(): MemberCouponFoodScopesModel {
    return MemberCouponFoodScopesModel(
        targetName = targetName.toNonNullString(),
        scopeType = scopeType,
        targetUnitName = targetUnitName.toNonNullString()
    )
}

/**
 * Keeps the period bounds as text; no time parsing or range check is done here.
 */
fun MemberUsingTimeIntervalRecord.transformUsingTimeInterval(): MemberUsingTimeIntervalModel {
    return MemberUsingTimeIntervalModel(
        periodStart = periodStart.toNonNullString(),
        periodEnd = periodEnd.toNonNullString()
    )
}

/**
 * List overload for the gifts attached to a stored-value package.
 */
fun List<MemberCardGiftLstRecord>?.transformGiftLst(): MutableList<MemberCardGiftLstModel> {
    return this.mapNonNull {
        it.transformGiftLst()
    }.toMutableList()
}

/**
 * All six gift fields are kept as text, including giftCount and giftValidUntilDayCount, so callers
 * must parse them before any arithmetic.
 */
fun MemberCardGiftLstRecord.transformGiftLst(): MemberCardGiftLstModel {
    return MemberCardGiftLstModel(
        giftName = giftName.toNonNullString(),
        giftCount = giftCount.toNonNullString(),
        giftValidUntilDayCount = giftValidUntilDayCount.toNonNullString(),
        validUntilDate = validUntilDate.toNonNullString(),
        effectTime = effectTime.toNonNullString(),
        effectType = effectType.toNonNullString()
    )
}

/**
 * Converts the single lockProportion value to text.
 */
fun MemberCardFutureRightsRecord.transform(): MemberCardFutureRightsModel {
    return MemberCardFutureRightsModel(
        lockProportion = lockProportion.toNonNullString()
    )
}

/**
 * Passes the four fields of the card creation result through without conversion.
 */
fun CreateCardResponse.Data.transform(): CreateCardModel {
    return CreateCardModel(
        cardID = cardID,
        cardNO = cardNO,
        linkOrderNo = linkOrderNo,
        payFlag = payFlag
    )
}

/**
 * Balances after the deduction go through toDecimal, and each detail record is converted by the
 * MemberDeductMoneyDetailsRecord converter below; the records list is not copied into a
 * MutableList here.
 */
fun MemberDeductMoneyResponse.Data.transform(): MemberDeductMoneyModel {
    return MemberDeductMoneyModel(
        transID = transID.toNonNullString(),
        cardNO = cardNO.toNonNullString(),
        customerMobile = customerMobile.toNonNullString(),
        customerName = customerName.toNonNullString(),
        transAfterGiveBalance = transAfterGiveBalance.toDecimal(),
        transAfterMoneyBalance = transAfterMoneyBalance.toDecimal(),
        transAfterPointBalance = transAfterPointBalance.toDecimal(),
        transReceiptsTxt = transReceiptsTxt.toNonNullString(),
        transReceiptsTxt2 = transReceiptsTxt2.toNonNullString(),
        records = records.mapNonNull { it.transform() }
    )
}

/**
 * isPromotion is converted with the project's toBoolean helper imported from core.util, not with a
 * standard library parse.
 */
fun MemberDeductMoneyDetailsRecord.transform(): MemberDeductMoneyDetailsModel {
    return MemberDeductMoneyDetailsModel(
        paySubjectName = paySubjectName.toNonNullString(),
        debitAmount = debitAmount.toDecimal(),
        isPromotion = isPromotion.toBoolean()
    )
}

/**
 * shopID is the one field passed through unconverted; the rest, including the SMS code, become
 * non-null text.
 */
fun MemberVerityCodeResponse.Data.transform(): MemberVerifyCodeModel {
    return MemberVerifyCodeModel(
        groupID = groupID.toNonNullString(),
        groupName = groupName.toNonNullString(),
        cardTypeName = cardTypeName.toNonNullString(),
        shopID = shopID,
        shopName = shopName.toNonNullString(),
        customerMobile = customerMobile.toNonNullString(),
        SMSVerCode = SMSVerCode.toNonNullString(),
        cardTypeID = cardTypeID.toNonNullString()
    )
}

/**
 * Passes cardID and cardNO through without conversion.
 */
fun MemberCardOperationResponse.Data.transform(): MemberCardOperationModel {
    return MemberCardOperationModel(
        cardID = cardID,
        cardNO = cardNO
    )
}

/**
 * payStatus passes through unchanged, while every other field, including payFlag, is normalised to
 * text.
 */
fun PostStoreMoneyResponse.Data.transform(): PostStoreMoneyModel {
    return PostStoreMoneyModel(
        transReceiptsTxt2 = transReceiptsTxt2.toNonNullString(),
        transReceiptsTxt = transReceiptsTxt.toNonNullString(),
        save_pay_thirdPartyName = save_pay_thirdPartyName.toNonNullString(),
        transID = transID.toNonNullString(),
        cardID = cardID.toNonNullString(),
        transShopName = transShopName.toNonNullString(),
        cardNO = cardNO.toNonNullString(),
        customerMobile = customerMobile.toNonNullString(),
        payStatus = payStatus,
        customerName = customerName.toNonNullString(),
        operator = operator.toNonNullString(),
        linkOrderNo = linkOrderNo.toNonNullString(),
        payFlag = payFlag.toNonNullString()
    )
}

/**
 * The two money changes are parsed exactly from text with empty giving zero, pointChange uses
 * toDecimal instead, and moneyChange stays text, so the model mixes number and text forms for
 * related amounts.
 */
fun MemberTransLstRecord.transform(): MemberTransDetailLstModel {
    return MemberTransDetailLstModel(
        transShopName = transShopName.toNonNullString(),
        transTimeFormat = transTimeFormat.toNonNullString(),
        transTypeName = transTypeName.toNonNullString(),
        transType = transType,
        cashMoneyChange = if (cashMoneyChange.toNonNullString().isEmpty()) {
            BigDecimal.ZERO
        } else {
            BigDecimal(
                cashMoneyChange
            )
        },
        giveMoneyChange = if (giveMoneyChange.toNonNullString().isEmpty()) {
            BigDecimal.ZERO
        } else {
            BigDecimal(
                giveMoneyChange
            )
        },
        pointChange = pointChange.toDecimal(),
        moneyChange = moneyChange.toNonNullString(),
        linkOrderNo = linkOrderNo.toNonNullString(),
        transReceiptsTxt = transReceiptsTxt.toNonNullString(),
        cardID = cardID.toNonNullString(),
        saveMoneySetName = saveMoneySetName.toNonNullString(),
        cancelStatus = cancelStatus,
        operator = operator.toNonNullString(),
        saveMoneyAmount = saveMoneyAmount.toNonNullString(),
        saveReturnMoneyAmount = saveReturnMoneyAmount.toNonNullString()
    )
}

/**
 * Wraps the invoice value, converted with toDecimal, as the model's single field.
 */
fun MemberOutInvoiceResponse.Data.transform(): MemberQueryCardInvoiceValueModel {
    return MemberQueryCardInvoiceValueModel(invoiceValue.toDecimal())
}

/**
 * Every balance and amount is kept as text, unlike the card list converter, and the collected
 * gifts are converted by transformLst.
 */
fun MemberQueryTransDetailByTransIdRecord.transform(): MemberQueryTransDetailByTransIdModel {
    return MemberQueryTransDetailByTransIdModel(
        transGiveBalance = transGiveBalance.toNonNullString(),
        transPointBalance = transPointBalance.toNonNullString(),
        transMoneyBalance = transMoneyBalance.toNonNullString(),
        orderRefundAmount = orderRefundAmount.toNonNullString(),
        frozedMoneyBalance = frozedMoneyBalance.toNonNullString(),
        frozedGiveBalance = frozedGiveBalance.toNonNullString(),
        cardNO = cardNO.toNonNullString(),
        giveBalance = giveBalance.toNonNullString(),
        creditAmount = creditAmount.toNonNullString(),
        moneyBalance = moneyBalance.toNonNullString(),
        pointBalance = pointBalance.toNonNullString(),
        cardID = cardID.toNonNullString(),
        allGetGift = allGetGift.transformLst()
    )
}

/**
 * Unlike the other list overloads, this one has a non-null receiver, so allGetGift must be a
 * non-null list at the call site; each element goes through transFormLst, whose name differs only
 * in letter case.
 */
fun List<MemberAllGetGiftRecord>.transformLst(): MutableList<MemberAllGiftModel> {
    return this.mapNonNull {
        it.transFormLst()
    }.toMutableList()
}

/**
 * Each gift counter (nullified, expired, available, used, giftNum) is carried as text, so a
 * missing value reaches the model as a string rather than zero.
 */
fun MemberAllGetGiftRecord.transFormLst(): MemberAllGiftModel {
    return MemberAllGiftModel(
        nullified = nullified.toNonNullString(),
        giftItemID = giftItemID.toNonNullString(),
        expired = expired.toNonNullString(),
        giftName = giftName.toNonNullString(),
        giftNum = giftNum.toNonNullString(),
        available = available.toNonNullString(),
        giftValue = giftValue.toNonNullString(),
        used = used.toNonNullString()
    )
}
