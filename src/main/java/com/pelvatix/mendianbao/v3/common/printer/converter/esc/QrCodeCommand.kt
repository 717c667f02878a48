package com.pelvatix.mendianbao.v3.common.printer.converter.esc

/**
 * ESC/POS commands printing [url] as a centred QR code (GS ( k, model 2, error level M), with
 * module size 7 when EscConverter.QRCODE_IS_BIG_SIZE is set, else 5.
 */
fun getQrCodeForUrl(url: String): List<ByteArray> {
    val data = url.toByteArray(Charsets.UTF_8)
    val length = data.size + 3
    val moduleSize: Byte = if (EscConverter.QRCODE_IS_BIG_SIZE) 7 else 5
    return listOf(
        BarCodeUtil.COMMOND_ALIGN_CENTER,
        byteArrayOf(0x1D, 0x28, 0x6B, 0x04, 0x00, 0x31, 0x41, 0x32, 0x00),
        byteArrayOf(0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, moduleSize),
        byteArrayOf(0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, 0x31),
        byteArrayOf(0x1D, 0x28, 0x6B, (length and 0xFF).toByte(), (length shr 8).toByte(), 0x31, 0x50, 0x30) + data,
        byteArrayOf(0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30),
        byteArrayOf(0x0A),
        BarCodeUtil.COMMOND_ALIGN_LEFT
    )
}
