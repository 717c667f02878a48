/*
 * Holds one printer's settings and status as a Realm object keyed by printerKey.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.printer

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class PrinterRecord (
    var printerModel : String? = null,
    var printerRemark : String? = null,
    var printOffsetX : Int = 0,
    var printerPort : String? = null,
    var printerName : String? = null,
    var printerPortType : Int = 0,
    var printerBrand : String? = null,
    var currPrinterStatus : Int = 0,
    var printerPaperSize : Int = 0,
    var lastStatusUpdateTime : String? = null,
    var usbPortName : String? = null,
    @PrimaryKey
    var printerKey : String? = null
) : RealmObject()
