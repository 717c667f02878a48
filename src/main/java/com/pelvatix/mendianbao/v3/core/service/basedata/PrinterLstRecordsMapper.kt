/*
 * Unwraps a GetPrinterLstResponse into its list of PrinterRecord as an RxJava Function, passing
 * the response through checkSuccess before reading its paged data.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.printer.GetPrinterLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.printer.PrinterRecord
import io.reactivex.functions.Function

internal object PrinterLstRecordsMapper : Function<GetPrinterLstResponse, List<PrinterRecord>> {

    override fun apply(it: GetPrinterLstResponse): List<PrinterRecord> {
        // The two nullable levels are handled differently: a null data object throws
        // NullDataException naming BaseRecordsData, while data with null records gives an empty
        // list.
        return (it.checkSuccess().data
                ?: throw NullDataException(BaseRecordsData::class))
                .records
                ?: emptyList()
    }
}
