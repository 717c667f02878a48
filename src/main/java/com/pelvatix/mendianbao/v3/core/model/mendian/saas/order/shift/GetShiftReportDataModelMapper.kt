/*
 * Converts shift report response data into a ShiftReportDataModel, turning each raw field into a
 * non-null String, a Boolean or a BigDecimal.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.shift

import com.pelvatix.mendianbao.v3.core.util.toBoolean
import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.shift.GetShiftReportDataResponse

/**
 * 转换.
 */
fun GetShiftReportDataResponse.Data.transform(): ShiftReportDataModel {
    // The arguments are positional, so their order must match the constructor; swapping the two
    // String fields would still compile.
    return ShiftReportDataModel(
        shiftKey.toNonNullString(),
        couldDailyCheck.toBoolean(),
        inSpareCashAmount.toDecimal(),
        printTxt.toNonNullString()
    )
}
