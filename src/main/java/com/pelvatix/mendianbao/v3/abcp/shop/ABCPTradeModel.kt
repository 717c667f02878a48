/*
 * Holds one trade's display fields as plain strings with empty defaults. Relations such as
 * receipts equalling payment plus change are only documented; the class has no methods to compute
 * or check them.
 */
package com.pelvatix.mendianbao.v3.abcp.shop

class ABCPTradeModel {
    /**
     * 总金额
     */
    var totalAmount: String = ""
    /**
     * 实收金额
     */
    var actualAmount: String = ""
    /**
     * 优惠金额,支付宝优惠+营销优惠+平台优惠（直减）
     */
    var totalDiscount: String = ""
    /**
     * 实收 = 支出+找零
     */
    var actualReceipts: String = ""
    /**
     * 找零
     */
    var change: String = ""
    /**
     * 支付渠道
     */
    var payChannel: String = ""
    /**
     * 交易状态，付款成功、付款失败、请输入支付密码
     */
    var tradeStatus: String = ""
    /**
     * 交易流水
     */
    var tradeNo: String = ""
    /**
     * 水单入口
     */
    var tradeNoUrl: String = ""
    /**
     * 优惠类型
     */
    var discountType: String = ""
    /**
     * 具体优惠金额
     */
    var discountTypeAmount: String = ""
}
