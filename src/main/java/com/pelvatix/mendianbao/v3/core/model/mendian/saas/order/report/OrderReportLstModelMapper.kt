/*
 * Maps the response entity's Data, and each of its nested OrderReport entries, onto the report
 * model field by field. Amounts go through toDecimal, key and name go through toNonNullString, and
 * orderNum is passed through unchanged.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report

import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.report.OrderReportResponse

fun OrderReportResponse.Data.transform() = OrderReportLstModel(
    allDiscountAmount = this.allDiscountAmount.toDecimal(),
    allPaidAmount = this.allPaidAmount.toDecimal(),
    channelKey = this.channelKey.toNonNullString(),
    channelName = this.channelName.toNonNullString(),
    orderNum = this.orderNum,
    orderReportList = this.orderReportList.mapNonNull {
        // The receiver's type selects the OrderReport extension below, not this Data overload.
        it.transform()
    }
)

/**
 * Repeats the outer mapping's five scalar fields, so a change to how one of them converts belongs
 * in both places.
 */
fun OrderReportResponse.Data.OrderReport.transform() =
    OrderReportLstModel.OrderReportModel(
        allDiscountAmount = this.allDiscountAmount.toDecimal(),
        allPaidAmount = this.allPaidAmount.toDecimal(),
        channelKey = this.channelKey.toNonNullString(),
        channelName = this.channelName.toNonNullString(),
        orderNum = this.orderNum
    )
