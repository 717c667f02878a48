/*
 * Holds the inputs for fetching shift report data and flattens them into a string map for the
 * online request, so every value is sent as text.
 */
package com.pelvatix.mendianbao.v3.core.service.shift

import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class GetShiftReportDataParams(
        val deviceName: String,
        val checkoutBy: String,
        val shiftRemark: String,
        val inSpareCashAmount: String,
        var collectSelf: Int = 0,
        var includeSelf: Int = 0,
        val pageSize: PageSize = PageSize.SIZE_80
) : BaseParams {

    /**
     * The flags go out as decimal text, so 1 becomes "1". The paper size is the PageSize value
     * passed through toInt, so a fractional value such as 57.5 is sent as "57". inSpareCashAmount
     * is sent exactly as given.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
                "deviceName" to deviceName,
                "checkoutBy" to checkoutBy,
                "shiftRemark" to shiftRemark,
                "inSpareCashAmount" to inSpareCashAmount,
                "collectSelf" to collectSelf.toString(),
                "includeSelf" to includeSelf.toString(),
                "printerPaperSize" to pageSize.value.toInt().toString()
        )
    }
}
