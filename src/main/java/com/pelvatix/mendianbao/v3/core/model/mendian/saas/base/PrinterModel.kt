/*
 * Holds one printer's settings and status for the app layer. It can also classify the printer's
 * connection by looking for keywords in the port or name text.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base

data class PrinterModel(
        var printerModel: String? = null,
        var printerRemark: String? = null,
        var printOffsetX: Int? = null,
        var printerPort: String = "",
        var printerName: String = "",
        var printerPortType: Int? = null,
        var printerBrand: String? = null,
        var currPrinterStatus: Int? = null,
        var printerPaperSize: Int? = null,
        var lastStatusUpdateTime: String? = null,
        val printerKey: String = "",
        var usbPortName: String? = null
) {
    companion object {
        // 默认serialNumber
        val DEFAULT_SERIALNUMBER = "0000000000_Marshmallow"
    }

    /**
     * 是否是蓝牙打印机
     */
    fun isBluetoothPrinter() =
            this.printerName.contains("蓝牙") || this.printerPort.contains("蓝牙")

    /**
     * The port is upper-cased before matching, so a port of "usb001" also counts as USB. A printer
     * can pass both this check and the Bluetooth one.
     */
    fun isUsbPrinter() = printerPort?.toUpperCase()?.contains("USB") ?: false
}
