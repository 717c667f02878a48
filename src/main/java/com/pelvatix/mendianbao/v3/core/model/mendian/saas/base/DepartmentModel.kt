/*
 * Holds a department's print setup: main and backup printer, print type, copy counts, plus its
 * type, level and remark.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base

/**
 * Every Int field defaults to -1 and every String to null, so unset values stay distinguishable.
 */
data class DepartmentModel(

    val departmentKey: String? = null,

    val departmentName: String? = null,

    val printType: Int = -1,

    val printerName: String? = null,

    val backupPrinterName: String? = null,

    val backupPrinterKey: String? = null,

    val departmentRemark: String? = null,

    val departmentType: Int = -1,

    val departmentLevel: Int = -1,

    val printCopies: Int = -1,

    val printTotal: Int = -1,

    val printerKey: String? = null

)
