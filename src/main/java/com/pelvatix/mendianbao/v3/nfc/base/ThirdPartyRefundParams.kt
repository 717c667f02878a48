package com.pelvatix.mendianbao.v3.nfc.base

/**
 * ClassName ThirdPartyRefundParams
 *
 */
data class ThirdPartyRefundParams(
        val appName: String = "",
        val transId: String = "",
        val exorderNo: String = "",  // 系统订单号(网络凭证)
        val orgTraceNo: String = "",  // 原交易网络凭证号(收款方水单)
        val amt: String = "", // 支付金额
        val refNo: String = "", // 支付渠道交易号
        val date: String = "", // 商户订单记录时间
        val tradeYear: String = "", // 商户订单创建的交易年度
        val subjectAddTime: String = "" // 商户订单记录时间
) {
    // Every order is currently treated as a current-day order.
    fun isCurrentDayOrder(): Boolean {
        date == subjectAddTime
        return true
    }

    /**
     * Every field is printed by name with its value in single quotes, so a blank field still shows
     * as an empty pair of quotes.
     */
    override fun toString(): String {
        return "ThirdPartyRefundParams(appName='$appName', transId='$transId', exorderNo='$exorderNo', orgTraceNo='$orgTraceNo', amt='$amt', refNo='$refNo', date='$date', tradeYear='$tradeYear', subjectAddTime='$subjectAddTime')"
    }
}
