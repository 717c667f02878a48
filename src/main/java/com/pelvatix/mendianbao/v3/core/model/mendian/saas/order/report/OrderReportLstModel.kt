/*
 * Holds report totals as BigDecimal amounts and an order count that defaults to zero, plus a list
 * of rows that share those fields.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report

import java.math.BigDecimal

data class OrderReportLstModel(
    val allDiscountAmount: BigDecimal,
    val allPaidAmount: BigDecimal,
    val channelKey: String,
    val channelName: String,
    val orderNum: Int = 0,
    val orderReportList: List<OrderReportModel>
) {
    /**
     * A row has no list of its own, so the nesting is only one level deep.
     */
    data class OrderReportModel(
        val allDiscountAmount: BigDecimal,
        val allPaidAmount: BigDecimal,
        val channelKey: String,
        val channelName: String,
        val orderNum: Int = 0
    )
}
