/*
 * Runtime exception that carries the print jobs left unfinished, with the underlying failure as
 * its cause.
 */
package com.pelvatix.mendianbao.v3.common.printer.exception

import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob

class PrintFailedException(val failedJobs: List<PrintJob>, message: String? = "Print Failed", cause: Throwable) : RuntimeException(message, cause) {
}
