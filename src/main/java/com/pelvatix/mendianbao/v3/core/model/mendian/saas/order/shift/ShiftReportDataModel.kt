/*
 * Holds the shift report result with the same four fields as SaveShiftDataModel.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.shift

import java.math.BigDecimal

data class ShiftReportDataModel(
    val shiftKey: String,
    val couldDailyCheck: Boolean,
    val inSpareCashAmount: BigDecimal,
    val printTxt: String
)
