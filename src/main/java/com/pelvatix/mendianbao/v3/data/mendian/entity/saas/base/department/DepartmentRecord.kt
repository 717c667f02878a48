/*
 * Stores one department's print routing as a Realm object: a primary and a backup printer, each by
 * name and key, plus copy settings.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.department

import io.realm.RealmObject

/**
 * Every parameter has a default, so Realm gets its no-argument constructor; the Int fields start
 * at -1.
 */
open class DepartmentRecord(
    var departmentKey: String? = null,
    var departmentName: String? = null,
    var printType: Int = -1,
    var printerName: String? = null,
    var backupPrinterName: String? = null,
    var backupPrinterKey: String? = null,
    var departmentRemark: String? = null,
    var departmentType: Int = -1,
    var departmentLevel: Int = -1,
    var printCopies: Int = -1,
    var printTotal: Int = -1,
    var printerKey: String? = null
) : RealmObject() {
}
