/*
 * Builds a single printable text from a header, the report sections of every DataReport in list
 * order, and a footer with two newlines after it.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report

class OrderCompositeChartModel(
        val footer: String,
        val header: String,
        val dataList: List<DataReport>,
        val reportPrintTxt: String
) {
    /**
     * For header "H", footer "F" and an empty dataList, the result is "HF\n\n".
     */
    fun getMergePrintContent(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(header)
        dataList.forEach {
            // Each entry's sections are appended in this fixed order, so reordering these lines
            // changes the printed layout of every report.
            stringBuilder.append(it.ZHReport)
            stringBuilder.append(it.HYHZReport)
            stringBuilder.append(it.FLPHReport)
            stringBuilder.append(it.HYMXReport)
            stringBuilder.append(it.RHBKReport)
            stringBuilder.append(it.QDReport)
            stringBuilder.append(it.YYSDReport)
            stringBuilder.append(it.ZTQYReport)
            stringBuilder.append(it.ZDXQReport)
            stringBuilder.append(it.ZFZDReport)
            stringBuilder.append(it.KPZDReport)
            stringBuilder.append(it.SYRYReport)
            stringBuilder.append(it.DCRYReport)
            stringBuilder.append(it.ZZRYReport)
            stringBuilder.append(it.TCReport)
            stringBuilder.append(it.TCYYReport)
            stringBuilder.append(it.ZCReport)
            stringBuilder.append(it.GJReport)
            stringBuilder.append(it.LSCReport)
            stringBuilder.append(it.CPFLReport)
            stringBuilder.append(it.CPKMReport)
            stringBuilder.append(it.XSPHReport)
            stringBuilder.append(it.DBCPReport)
            stringBuilder.append(it.GGTJReport)
            stringBuilder.append(it.TITLEReport)
        }
        // The two newlines follow only the footer, with none between DataReport entries.
        return stringBuilder.append(footer)
                .append("\n")
                .append("\n")
                .toString()
    }
}
