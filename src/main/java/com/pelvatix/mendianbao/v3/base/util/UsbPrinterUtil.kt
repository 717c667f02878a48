package com.pelvatix.mendianbao.v3.base.util

import android.content.Context
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager

/**
 * USB devices the user added as printers although they don't say they are (set from the saved
 * extra USB config).
 */
@Volatile
private var extraUsbs: Set<ExtraUsb> = emptySet()

fun setExtraUsbs(usbs: List<ExtraUsb>) {
    extraUsbs = usbs.toSet()
}

/** Whether one of the device's interfaces is of the USB printer class. */
private val UsbDevice.hasPrinterInterface: Boolean
    get() = (0 until interfaceCount).any { getInterface(it).interfaceClass == UsbConstants.USB_CLASS_PRINTER }

/**
 * A printer: it has a USB printer-class interface, or it was added as an extra USB printer.
 */
fun isSupportedUsbPrinter(device: UsbDevice): Boolean =
    device.hasPrinterInterface || ExtraUsb(device.vendorId, device.productId) in extraUsbs

val UsbDevice.isSupportedUsbPrinter: Boolean
    get() = isSupportedUsbPrinter(this)

/**
 * The connection can be released once the data is written, except on the printer (vendor 1208,
 * product 3623) that echoes it back on its IN endpoint: that one keeps its interface.
 */
fun canReleaseImmediate(device: UsbDevice?): Boolean =
    device == null || !(device.vendorId == 1208 && device.productId == 3623)

fun Context.getUsbManager(): UsbManager = getSystemService(Context.USB_SERVICE) as UsbManager

/**
 * The attached devices that could be printers but are not found as such by their class: the
 * candidates for extra USB printers.
 */
fun Context.getAllMaybeUsbDeviceLst(): List<UsbDevice> =
    getUsbManager().deviceList.values.filter { !it.hasPrinterInterface }
