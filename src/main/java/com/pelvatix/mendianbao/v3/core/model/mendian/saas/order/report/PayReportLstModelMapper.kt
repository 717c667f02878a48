/*
 * Converts payment report response data into the report models; the parent transform calls the
 * child transform on each report list entry through mapNonNull.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report

import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.pay.PayReportResponse

fun PayReportResponse.Data.transform(): PayReportLstModel {
    return PayReportLstModel(
        allDebitAmount.toDecimal(), orderNum, paySubjectCode.toNonNullString(),
        paySubjectGroupName.toNonNullString(), paySubjectKey.toNonNullString(),
        paySubjectName.toNonNullString(), weight, payReportList.mapNonNull { it.transform() }
    )
}

/**
 * Arguments are positional, so their order must match the PayReportModel constructor; swapping two
 * of the four String fields would still compile.
 */
fun PayReportResponse.Data.PayReport.transform(): PayReportLstModel.PayReportModel {
    return PayReportLstModel.PayReportModel(allDebitAmount.toDecimal(), orderNum, paySubjectCode.toNonNullString(),
        paySubjectGroupName.toNonNullString(),paySubjectKey.toNonNullString(),paySubjectName.toNonNullString(), weight)
}
