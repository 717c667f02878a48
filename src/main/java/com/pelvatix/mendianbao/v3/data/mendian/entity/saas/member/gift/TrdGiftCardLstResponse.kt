/*
 * Declares a list response in which BaseResponse wraps BaseRecordsData of the nested Data items,
 * one item per gift card record.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.gift

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class TrdGiftCardLstResponse: BaseResponse<BaseRecordsData<TrdGiftCardLstResponse.Data>>() {
    /**
     * Fields are read-only and start as null, so no Kotlin code can assign them. Balances and
     * counts arrive as strings, not numbers.
     */
    class Data {
        val canTansferTimes: String? = null
        val customerID: String? = null
        val giftCardBalance: String? = null
        val giftCardID: String? = null
        val giftCardNo: String? = null
        val giftItemID: String? = null
        val giftName: String? = null
        val giveBalance: String? = null
        val groupID: String? = null
        val moneyBalance: String? = null
    }
}
