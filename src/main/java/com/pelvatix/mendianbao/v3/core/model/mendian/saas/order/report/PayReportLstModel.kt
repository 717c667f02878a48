/*
 * Immutable payment report data: a top-level row of amount, order count, subject fields and weight
 * that also holds a list of child rows.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report

import java.math.BigDecimal

data class PayReportLstModel(val allDebitAmount: BigDecimal,
                             val orderNum: Int,
                             val paySubjectCode: String,
                             val paySubjectGroupName: String,
                             val paySubjectKey: String,
                             val paySubjectName: String,
                             val weight: Int,
                             val payReportList: List<PayReportModel>) {

    /**
     * Child row repeats every parent field except the list, so nesting stops at one level.
     */
    data class PayReportModel(
        val allDebitAmount: BigDecimal,
        val orderNum: Int,
        val paySubjectCode: String,
        val paySubjectGroupName: String,
        val paySubjectKey: String,
        val paySubjectName: String,
        val weight: Int
    )

}
