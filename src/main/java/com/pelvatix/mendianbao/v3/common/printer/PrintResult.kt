/*
 * Pairs a print job with its completed count, the value passed to onNext callbacks.
 */
package com.pelvatix.mendianbao.v3.common.printer

import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob

data class PrintResult(
    val job: PrintJob,
    val completed: Int,
)
