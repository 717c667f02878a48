/*
 * Holds the request for the retail fast-food submit-and-pay call, which has an order submission
 * part and a member card lookup part. buildOnlineParams serialises the two parts separately to
 * JSON, as the two form values that buildCloudFastPay sends.
 */
package com.pelvatix.mendianbao.v3.core.service.order.fastpay

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import com.pelvatix.mendianbao.v3.core.service.order.submit.SubmitOrderOrderJsonParam
import com.pelvatix.mendianbao.v3.core.service.order.submit.SubmitOrderParams
import com.pelvatix.mendianbao.v3.core.util.toJson

/**
 * fastPay - 零售快餐下单·支付接口
 */
class FastPayParams(
        val orderSubmitRequest: SubmitOrderParamsRequest,
        val cardDetailsRequest: CardDetailsRequest,
        val isPrintCheckoutOrder: SubmitOrderParams.IsPrint = SubmitOrderParams.IsPrint.YES
) : BaseParams {

    /**
     * Each nested request becomes one JSON string under its own key; hashMapOf keeps no key order.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
                "orderSubmitRequest" to toJson(orderSubmitRequest),
                "cardDetailsRequest" to toJson(cardDetailsRequest)
        )
    }

    /**
     * Order part of the request: actionType defaults to "BC" when the caller gives none, and the
     * other three fields are required.
     */
    class SubmitOrderParamsRequest(
        val orderJson: SubmitOrderOrderJsonParam,
        val submitBatchNo: String, //提交批次
        val FJZFlag: String, //特殊打印标识
        val actionType: String = "BC"
    )

    /**
     * Card lookup options are string flags, where "1" requests an item and "0" skips it, so by
     * default everything flagged is requested except card interest rules. Only cardSerialNumber,
     * cardNoOrMobile and trdUserID are public, the rest are fixed at construction, and
     * crmChannelID alone may be null.
     */
    class CardDetailsRequest(
            private val needCardDiscountParam: String = "1", // 是否获取会员卡折扣信息 0不需要，默认1需要。
            private val sourceWay: String = "0", // 发起渠道
            private val sourceType: String = "20", //  来源类型
            private val needCardInterest: String = "0", // 是否需要计算权益规则
            private val needVoucherList: String = "1", // 是否需要获取卡卷信息
            private val needSaveMoneySetIDs: String = "1", // 是否需要获取充次储值信息
            private val needCardTypeCrmParams: String = "1", // 是否需要获取会员卡类型扩展参数
            val cardSerialNumber: String = "", // 会员卡号
            private val needCustomerDetailInfo: String = "1", // 是否需要获取大客户信息
            private val needCardAdditional: String = "1",
            val cardNoOrMobile: String = "", // 会员卡卡号或手机号
            private val source: String = "", // 客户会员来源。
            private val faceID: String = "", // 客户faceID
            private val trdPlatformID: String = "", // 第三方渠道标识
            val trdUserID: String = "", // 第三方渠道用户标识
            private val saasOrderKey: String = "", // saas订单标识
            private val trdCardNo: String = "", // 第三方权益卡号
            private val crmChannelID: String? = "", // crm渠道
            private val version: String = "" // 功能版本

    )

}
