package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.shift

import java.math.BigDecimal

/**
 * 保存
 */
data class SaveShiftDataModel(
    val shiftKey: String,
    val couldDailyCheck: Boolean,
    val inSpareCashAmount: BigDecimal,
    val printTxt: String
)
