/*
 * Types the reply to card creation as a BaseResponse that carries a Data payload of the new
 * card's, the creating shop's, the customer's and the receipt's details.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class CreateCardResponse : BaseResponse<CreateCardResponse.Data>() {

    /**
     * Every field has a default of an empty string or 0, so Data can be built with no arguments
     * and none of its fields is nullable; amounts and counts such as rechargeSum and regCardCount
     * are strings.
     */
    class Data(
        val cardID: String = "",
        val cardNO: String = "",
        val cardTypeName: String = "",
        val createShopID: String = "",
        val createShopName: String = "",
        val createStamp: String = "",
        val customerMobile: String = "",
        val customerName: String = "",
        val linkOrderNo: String = "",
        val onlineRechargeSettleOwner: Int = 0,
        val payFlag: String = "",
        val rechargeSum: String = "",
        val regCardCount: String = "",
        val tips: Int = 0,
        val transReceiptsTxt: String = "",
        val transReceiptsTxt2: String = "",
        val userType: Int = 0
    )
}
