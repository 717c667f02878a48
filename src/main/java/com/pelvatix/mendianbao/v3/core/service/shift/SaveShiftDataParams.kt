/*
 * Holds the inputs for completing a shift and turns them into the string map that
 * buildCloudSaveShiftDataObservable sends. The action type is always COMPLETED.
 */
package com.pelvatix.mendianbao.v3.core.service.shift

import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import java.math.BigDecimal

class SaveShiftDataParams(
        val shiftRemark: String,
        val shiftKey: String,
        val inSpareCashAmount: BigDecimal,
        val collectSelf: Int = 0,
        val includeSelf: Int = 0,
        val pageSize: PageSize = PageSize.SIZE_80
) : BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
                "actionType" to "COMPLETED",
                "shiftRemark" to shiftRemark,
                "shiftKey" to shiftKey,
                "inSpareCashAmount" to inSpareCashAmount.removeTrailingZeros(),
                "collectSelf" to collectSelf.toString(),
                "includeSelf" to includeSelf.toString(),
                "printerPaperSize" to pageSize.value.toInt().toString()
        )
    }
}
