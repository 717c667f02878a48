/*
 * Describes a printer by its page size and type, and submits a job with an optional progress
 * listener.
 */
package com.pelvatix.mendianbao.v3.common.printer

import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob
import printer.PrinterType

interface Printer {
    val pageSize: PageSize
    val type: PrinterType

    fun print(job: PrintJob, listener: PrintListener?)
}
