/*
 * Exposes the transform extension that maps a list of PrinterRecord to a list of PrinterModel as a
 * Kotlin function object, so it can be handed on as a value.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PrinterModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.printer.PrinterRecord

internal object PrinterRecordsTransform : Function1<List<PrinterRecord>, List<PrinterModel>> {

    override fun invoke(input: List<PrinterRecord>): List<PrinterModel> {
        return input.transform()
    }
}
