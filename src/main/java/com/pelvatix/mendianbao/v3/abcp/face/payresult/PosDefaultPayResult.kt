/*
 * Mutable holder for a face payment result. Every field is nullable and stays null until set,
 * including the string amounts and the discount list.
 */
package com.pelvatix.mendianbao.v3.abcp.face.payresult

/**
 * 人脸支付成功结果回调部结构化数据
 */
class PosDefaultPayResult {
    var totalAmount: String? = null
    var actualAmount: String? = null
    var changeAmount: String? = null
    var payChannel: String? = null
    var alipayTradeNo: String? = null
    var ftoken: String? = null
    var payType: String? = null
    var bar_code: String? = null

    /**人脸接口返回 交易流水号*/
    var transactionId: String? = null
    var discountList: List<DiscountInfo>? = null
}
