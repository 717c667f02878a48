package com.pelvatix.mendianbao.v3.base.util

import android.content.Context
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager

/**
 * Devices the user marked as printers although they do not say so themselves.
 */
@Volatile
private var extraUsbs: List<ExtraUsb> = emptyList()

fun setExtraUsbs(usbs: List<ExtraUsb>) {
    extraUsbs = usbs.toList()
}

fun Context.getUsbManager(): UsbManager = getSystemService(Context.USB_SERVICE) as UsbManager

/**
 * Every attached USB device: any of them may be a printer that does not report the printer class.
 */
fun Context.getAllMaybeUsbDeviceLst(): List<UsbDevice> =
    (getSystemService(Context.USB_SERVICE) as? UsbManager)?.deviceList?.values?.toList().orEmpty()

/**
 * A device is a printer when one of its interfaces has the USB printer class, or when the user
 * added its vendor and product ids as an extra USB printer.
 */
fun isSupportedUsbPrinter(device: UsbDevice): Boolean {
    if (extraUsbs.any { it.vendorId == device.vendorId && it.productId == device.productId }) {
        return true
    }
    return (0 until device.interfaceCount).any {
        device.getInterface(it).interfaceClass == UsbConstants.USB_CLASS_PRINTER
    }
}

val UsbDevice.isSupportedUsbPrinter: Boolean
    @JvmName("isSupportedUsbPrinterDevice")
    get() = isSupportedUsbPrinter(this)

/**
 * Whether the connection to the device can be released right after a job. Devices the user
 * added as extra printers are kept open, since they may drop what is still in their buffer.
 */
fun canReleaseImmediate(device: UsbDevice?): Boolean {
    device ?: return true
    return extraUsbs.none { it.vendorId == device.vendorId && it.productId == device.productId }
}
