/*
 * Converts one gift-card list response Data entry into the core TrdGiftCardLstModel by copying
 * each field under the same name.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.gift

import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.gift.TrdGiftCardLstResponse

/**
 * Text fields pass through toNonNullString and the three balances pass through toDecimal; every
 * argument is named, so none of the model's defaults take effect here.
 */
fun TrdGiftCardLstResponse.Data.transForm() = TrdGiftCardLstModel(
    canTansferTimes = this.canTansferTimes.toNonNullString(),
    giftCardID = this.giftCardID.toNonNullString(),
    giftItemID = this.giftItemID.toNonNullString(),
    moneyBalance = this.moneyBalance.toDecimal(),
    groupID = this.groupID.toNonNullString(),
    customerID = this.customerID.toNonNullString(),
    giftCardNo = this.giftCardNo.toNonNullString(),
    giftCardBalance = this.giftCardBalance.toDecimal(),
    giveBalance = this.giveBalance.toDecimal(),
    giftName = this.giftName.toNonNullString()
)
