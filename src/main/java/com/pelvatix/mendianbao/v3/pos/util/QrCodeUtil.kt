package com.pelvatix.mendianbao.v3.pos.util

import android.graphics.Bitmap
import com.pelvatix.mendianbao.v3.pos.secscreen.generateQrCode as generateSecScreenQrCode

object QrCodeUtil {
    /**
     * The QR code of [content] as a bitmap of the given size, or null when it cannot be encoded.
     */
    fun generateQrCode(content: String, width: Int = 300, height: Int = 300): Bitmap? =
        generateSecScreenQrCode(content, width, height)
}
