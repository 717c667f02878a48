/*
 * Converts an order composite chart response into its model, putting empty strings and an empty
 * list wherever the response has a null. The footer, header, data list and print text are each
 * read separately, so a missing part blanks only its own value.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.report.OrderCompositeChartResponse

fun OrderCompositeChartResponse.transform(): OrderCompositeChartModel {
    // Empty when either the footer or its reportFoot is null.
    val reportFoot = this.footer?.reportFoot ?: ""
    val reportName = this.header?.reportTitle ?: ""
    // Each entry is copied field by field, and any null field becomes "". For example, two entries
    // where the first has a null ZHReport give two DataReports, the first with ZHReport "". A null
    // dataList gives an empty list.
    val reportList = this.dataList?.asSequence()?.map { dataReport ->
        DataReport(
                ZHReport = dataReport.ZHReport ?: "",
                HYHZReport = dataReport.HYHZReport ?: "",
                HYMXReport = dataReport.HYMXReport ?: "",
                RHBKReport = dataReport.RHBKReport ?: "",
                QDReport = dataReport.QDReport ?: "",
                YYSDReport = dataReport.YYSDReport ?: "",
                ZTQYReport = dataReport.ZTQYReport ?: "",
                ZDXQReport = dataReport.ZDXQReport ?: "",
                ZFZDReport = dataReport.ZFZDReport ?: "",
                KPZDReport = dataReport.KPZDReport ?: "",
                SYRYReport = dataReport.SYRYReport ?: "",
                DCRYReport = dataReport.DCRYReport ?: "",
                ZZRYReport = dataReport.ZZRYReport ?: "",
                TCReport = dataReport.TCReport ?: "",
                TCYYReport = dataReport.TCYYReport ?: "",
                ZCReport = dataReport.ZCReport ?: "",
                GJReport = dataReport.GJReport ?: "",
                LSCReport = dataReport.LSCReport ?: "",
                CPFLReport = dataReport.CPFLReport ?: "",
                CPKMReport = dataReport.CPKMReport ?: "",
                XSPHReport = dataReport.XSPHReport ?: "",
                DBCPReport = dataReport.DBCPReport ?: "",
                GGTJReport = dataReport.GGTJReport ?: "",
                FLPHReport = dataReport.FLPHReport ?: "",
                TITLEReport = dataReport.TITLEReport ?: ""
        )
    }?.toList() ?: mutableListOf()

    val odrderPrint = this.data?.reportPrnTxt ?: ""
    // The arguments are positional, so their order must match the model constructor's parameter
    // order.
    return OrderCompositeChartModel(reportFoot, reportName, reportList, odrderPrint)
}
