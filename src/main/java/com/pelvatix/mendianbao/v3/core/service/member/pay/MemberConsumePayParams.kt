/*
 * Collects the fields of a member consume-pay request and flattens them into a string map for an
 * online call through BaseParams. Every property is mutable and has a default, so a caller can set
 * only the fields it needs, by named arguments or later assignment, before calling
 * buildOnlineParams. The map is built from the property values at the moment of that call, so
 * changes made after it are not included.
 */
package com.pelvatix.mendianbao.v3.core.service.member.pay

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class MemberConsumePayParams(
    var cardID: String = "", // 卡 ID
    var promotionLst: String = "",
    var transType: String = "30",
    var transWay: String = "0",
    var dynamicPWD: String = "", //动态密码
    var isSaveCardPayIntoOrder: String = "1",
    var customerName: String = "", //客户名字
    var customerMobile: String = "", //客户电话
    var cardPWD: String = "", //卡密码
    var customerID: String = "", //客户 ID
    var cardNO: String = "", //卡号
    var crmChannelID: Int = 0,
    var EGiftItemIDList: String = "",
    var exchangeItemIDList: String = "",
    var posOrderNo: String = "", //统一订单号
    var deductGiftAmount: String = "",
    var deductGiftFaceValueAmount: String = "",
    var consumptionAmount: String = "", //会员参与本次交易的消费总金额
    var deductMoneyAmount: String = "", //会员参与本次交易的抵用总金额
    var deductPointAmount: String = "", //会员参与本次交易的积分抵用总金额
    var codeType: String = "" //条形码支付
) : BaseParams {
    /**
     * The context argument is not read, so the result depends only on this object's properties.
     * Every key is always emitted, so a field left at its empty default is sent as an empty string
     * rather than being left out.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {

        // crmChannelID is the only non-string field and is converted through a string template, so
        // the default 0 is sent as "0". Unless overridden, transType is sent as "30", transWay as
        // "0" and isSaveCardPayIntoOrder as "1".
        return hashMapOf(
            "cardID" to cardID,
            "promotionLst" to promotionLst,
            "transType" to transType,
            "transWay" to transWay,
            "dynamicPWD" to dynamicPWD,
            "isSaveCardPayIntoOrder" to isSaveCardPayIntoOrder,
            "customerName" to customerName,
            "customerMobile" to customerMobile,
            "cardPWD" to cardPWD,
            "customerID" to customerID,
            "cardNO" to cardNO,
            "crmChannelID" to "$crmChannelID",
            "EGiftItemIDList" to EGiftItemIDList,
            "exchangeItemIDList" to exchangeItemIDList,
            "posOrderNo" to posOrderNo,
            "deductGiftAmount" to deductGiftAmount,
            "deductGiftFaceValueAmount" to deductGiftFaceValueAmount,
            "consumptionAmount" to consumptionAmount,
            "deductMoneyAmount" to deductMoneyAmount,
            "deductPointAmount" to deductPointAmount,
            "codeType" to codeType
        )
    }
}
