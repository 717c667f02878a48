/*
 * Converts save-shift response data into a SaveShiftDataModel with the same four field conversions
 * used for the shift report.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.shift

import com.pelvatix.mendianbao.v3.core.util.toBoolean
import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.shift.SaveShiftDataResponse

/**
 * 转换.
 */
fun SaveShiftDataResponse.Data.transform(): SaveShiftDataModel {
    // The arguments are positional, so their order must match the constructor; swapping shiftKey
    // and printTxt would still compile.
    return SaveShiftDataModel(
        shiftKey.toNonNullString(),
        couldDailyCheck.toBoolean(),
        inSpareCashAmount.toDecimal(),
        printTxt.toNonNullString()
    )
}
