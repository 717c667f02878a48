/*
 * Turns printable lines into printer commands, either as raw byte arrays, optionally for a given
 * USB device, or as converter content items with optional callbacks for bar and QR codes; bar code
 * size is set from a page size.
 */
package com.pelvatix.mendianbao.v3.common.printer.converter

import android.hardware.usb.UsbDevice
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.printer.converter.esc.EscConverter
import com.pelvatix.mendianbao.v3.common.printer.job.Code
import com.pelvatix.mendianbao.v3.common.printer.job.Line

interface CommandConverter {
    fun convert(lines: List<Line>): List<ByteArray>
    fun convert(lines: List<Line>, usbDevice: UsbDevice?): List<ByteArray>
    /**
     * Both callbacks default to null, so callers may pass either, both or neither.
     */
    fun convert(
        lines: List<Line>,
        printBarCodeFun: ((barCode: Code) -> Unit)? = null,
        printQrCodeFun: ((qrCode: Code) -> Unit)? = null
    ): List<EscConverter.Content>

    fun setBarCodeSize(pageSize: PageSize)
}
