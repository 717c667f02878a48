/*
 * Pairs one printer's configuration with its count of failed print jobs.
 */
package com.pelvatix.mendianbao.v3.core.print.printer

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PrinterModel

data class KitchenPrinterStatus(
    val config: PrinterModel,
    val failedJobNum: Int
)
