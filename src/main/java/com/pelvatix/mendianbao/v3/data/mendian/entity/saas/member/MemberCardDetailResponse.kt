/*
 * Holds one member card's details as a single immutable value: card identity and password,
 * balance, lock and credit amounts, status flags, card type and level, and the owning customer's
 * profile. Nested objects carry additional, discount, CRM and customer-detail data. The class adds
 * no behaviour of its own, so callers read its fields directly.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member

/**
 * Amounts and counts such as cardBalance, pointBalance and cardInterestListSize are typed as
 * String, so arithmetic on them needs parsing first. cardStatus, cardIsCanUsing and groupID are
 * Int, and saveMoneySets is an untyped List<Any>. Every property is non-null, so building an
 * instance needs a value for each one.
 */
data class MemberCardDetailResponse(
    val cardAdditionalInfo: CardAdditionalInfo,
    val cardBalance: String,
    val cardDiscountParam: CardDiscountParam,
    val cardID: String,
    val cardInterestListSize: String,
    val cardIsCanUsing: Int,
    val cardLevelID: String,
    val cardLevelName: String,
    val cardNO: String,
    val cardNotCanUsingNotes: String,
    val cardPWD: String,
    val cardStatus: Int,
    val cardTypeCrmParam: CardTypeCrmParam,
    val cardTypeID: String,
    val cardTypeName: String,
    val cardValidUntiDate: String,
    val createShopID: String,
    val createShopName: String,
    val createStamp: String,
    val creditAmount: String,
    val customerBirthday: String,
    val customerDetailInfo: CustomerDetailInfo,
    val customerID: String,
    val customerMobile: String,
    val customerName: String,
    val customerPrnTxt: String,
    val customerPrnTxt2: String,
    val customerSex: String,
    val deposit: String,
    val giveBalance: String,
    val groupID: Int,
    val invoiceValue: String,
    val lockMoney: String,
    val lockMoneyGive: String,
    val lockMoneySave: String,
    val moneyBalance: String,
    val pointBalance: String,
    val saveMoneySetIDs: String,
    val saveMoneySets: List<Any>
)
