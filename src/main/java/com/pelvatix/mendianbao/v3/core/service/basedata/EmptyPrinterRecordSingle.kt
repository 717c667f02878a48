/*
 * Supplies a Single source that succeeds at once with a list of printer records and never signals
 * an error.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.printer.PrinterRecord
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal object EmptyPrinterRecordSingle : SingleOnSubscribe<List<PrinterRecord>> {

    override fun subscribe(it: SingleEmitter<List<PrinterRecord>>) {
        val list = mutableListOf<PrinterRecord>()
        // The list holds one record made by the no-argument constructor, so subscribers receive
        // size one, not an empty list.
        list.add(PrinterRecord())
        it.onSuccess(list)
    }

}
