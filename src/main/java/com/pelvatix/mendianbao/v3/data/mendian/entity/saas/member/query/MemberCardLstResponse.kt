/*
 * Describes the member-card query reply: BaseResponse wraps BaseRecordsData typed on Data, and
 * each Data holds one card's identifiers, balances, customer details and nested discount, combo
 * and voucher records. Every field starts at null, except cardStatus at zero, so any field never
 * set stays that way and callers must null-check before use.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.executeV2.ExcuteV2Record

import io.realm.RealmList

class MemberCardLstResponse : BaseResponse<BaseRecordsData<MemberCardLstResponse.Data>>() {
    class Data {
        val cardID: String? = null
        val cardTypeID: String? = null
        val cardNO: String? = null
        val cardNotCanUsingNotes: String? = null
        val deposit: String? = null
        val faceID: String? = null
        val invoiceValue: String? = null
        /**
         * cardStatus is the only non-nullable field and reads 0 when unset.
         */
        val cardStatus: Int = 0
        val createStamp: String? = null
        val cardPWD: String? = null
        val cardBalance: String? = null
        val cardTypeName: String? = null
        val cardLevelName: String? = null
        val customerID: String? = null
        val createShopID: String? = null
        val customerPrnTxt: String? = null
        val customerName: String? = null
        val customerBirthday: String? = null
        val customerMobile: String? = null
        val customerSex: String? = null
        val pointBalance: String? = null
        val giveBalance: String? = null
        val moneyBalance: String? = null
        val codeType: String? = null
        val cardAdditionalInfo: MemberCardAdditionalInfoRecord? = null
        val cardDiscountParam: MemberCardDiscountParamRecord? = null
        val cardTypeCrmParam: MemberCardTypeCrmParamRecord? = null
        /**
         * Only this and the two voucher lists are var, so they can be replaced after construction.
         */
        var saveMoneySets: RealmList<MemberCardCombosLstRecord>? = null
        var exchangeVoucherLst: List<MemberCashVoucherLstRecord>? = null
        var cashVoucherLst: List<MemberCashVoucherLstRecord>? = null
        val canExePromotionList: List<ExcuteV2Record>? = null
        /**
         * Kept apart from saveMoneySets; nothing here keeps the two in step.
         */
        val saveMoneySetIDs: String? = null
    }
}
