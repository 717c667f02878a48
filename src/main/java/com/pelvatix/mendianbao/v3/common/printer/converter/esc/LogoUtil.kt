package com.pelvatix.mendianbao.v3.common.printer.converter.esc

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color

/**
 * The logo file at [path], scaled down to at most [maxWidth] dots wide (height in proportion), or
 * null when the file is missing or cannot be decoded.
 */
fun getLogoBitmapFromLocal(path: String, maxWidth: Int): Bitmap? {
    val bitmap = BitmapFactory.decodeFile(path) ?: return null
    if (bitmap.width <= maxWidth) return bitmap
    val scaled = Bitmap.createScaledBitmap(bitmap, maxWidth, bitmap.height * maxWidth / bitmap.width, true)
    if (scaled != bitmap) bitmap.recycle()
    return scaled
}

/**
 * The logo file at [path] as ESC/POS commands: centred, one GS v 0 raster image (dark pixels
 * printed), then a line feed; empty when there is no logo.
 */
fun getLogoFromLocal(path: String, maxWidth: Int): List<ByteArray> {
    val bitmap = getLogoBitmapFromLocal(path, maxWidth) ?: return emptyList()
    val bytesPerRow = (bitmap.width + 7) / 8
    val raster = ByteArray(8 + bytesPerRow * bitmap.height)
    raster[0] = 0x1D; raster[1] = 0x76; raster[2] = 0x30; raster[3] = 0
    raster[4] = (bytesPerRow and 0xFF).toByte(); raster[5] = (bytesPerRow shr 8).toByte()
    raster[6] = (bitmap.height and 0xFF).toByte(); raster[7] = (bitmap.height shr 8).toByte()
    for (y in 0 until bitmap.height) {
        for (x in 0 until bitmap.width) {
            val pixel = bitmap.getPixel(x, y)
            val grey = (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3
            if (Color.alpha(pixel) > 0x7F && grey < 128) {
                val i = 8 + y * bytesPerRow + x / 8
                raster[i] = (raster[i].toInt() or (0x80 shr (x % 8))).toByte()
            }
        }
    }
    bitmap.recycle()
    return listOf(BarCodeUtil.COMMOND_ALIGN_CENTER, raster, byteArrayOf(0x0A), BarCodeUtil.COMMOND_ALIGN_LEFT)
}
