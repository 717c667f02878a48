/*
 * Converts department records into department models, one per record in list order, copying each
 * field from its same-named source.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.department.DepartmentRecord

fun List<DepartmentRecord>.transform(): List<DepartmentModel> = map { it.transform() }

/**
 * Values are copied unchanged, with no null handling, unlike the channel mapper, which passes key
 * and name through toNonNullString.
 */
fun DepartmentRecord.transform(): DepartmentModel = run {
    DepartmentModel(
        departmentKey = departmentKey,
        departmentName = departmentName,
        printType = printType,
        printerName = printerName,
        backupPrinterName = backupPrinterName,
        backupPrinterKey = backupPrinterKey,
        departmentRemark = departmentRemark,
        departmentType = departmentType,
        departmentLevel = departmentLevel,
        printCopies = printCopies,
        printTotal = printTotal,
        printerKey = printerKey
    )
}
