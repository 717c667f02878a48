/*
 * Provides an RxJava Consumer for printer record lists that ignores the records and only writes a
 * fixed verbose Timber log line.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.printer.PrinterRecord
import io.reactivex.functions.Consumer
import timber.log.Timber

internal object PrintRecordLogConsumer : Consumer<List<PrinterRecord>> {

    override fun accept(t: List<PrinterRecord>) {
        Timber.v("Fetching from local failed, fetched from cloud")
    }

}
