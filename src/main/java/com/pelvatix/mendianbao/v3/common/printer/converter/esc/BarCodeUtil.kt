/*
 * Builds ESC/POS byte commands that print a CODE128 bar code, and renders CODE128 content into a
 * bitmap with ZXing.
 */
package com.pelvatix.mendianbao.v3.common.printer.converter.esc

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

object BarCodeUtil {

  /**
   * ESC a n alignment commands, where n is 0 for left, 1 for center and 2 for right.
   */
  val COMMOND_ALIGN_LEFT = byteArrayOf(0x1B, 0x61, 0x00)

  val COMMOND_ALIGN_CENTER = byteArrayOf(0x1B, 0x61, 0x01)

  val COMMOND_ALIGN_RIGHT = byteArrayOf(0x1B, 0x61, 0x02)

  // 打印 url 条形码
  fun getBarCodeForUrl(url: String, size: Int = 2): List<ByteArray> = ArrayList<ByteArray>().apply {
    add(COMMOND_ALIGN_CENTER)
    // Set width
    val widthByte = byteArrayOf(0x1D, 0x77, if (size == 1) 0x02.toByte() else 0x03.toByte())

    // GS H 0 selects no human-readable text under the bars.
    val contentByte = byteArrayOf(0x1D, 0x48, 0x00.toByte())
    val urlByte = url.toByteArray()

    add(widthByte)
    // add header
    add(byteArrayOf(0x1B, 0x64, 0x02.toByte()))
    add(contentByte)
    // GS k 73 n d1..dn: CODE128, n data bytes follow
    add(byteArrayOf(0x1D, 0x6B, 0x49, urlByte.size.toByte()))
    add(urlByte)
    // set left alignment
    add(COMMOND_ALIGN_LEFT)
  }

  @Throws(WriterException::class)
  fun createOneDCode(content: String): Bitmap {
    // 生成一维条码,编码时指定大小
    val matrix = MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, 400, 150)
    val width = matrix.width
    val height = matrix.height
    val pixels = IntArray(width * height)
    for (y in 0 until height) {
      for (x in 0 until width) {
        if (matrix[x, y]) {
          // Set modules become opaque black, and untouched entries stay 0, which is transparent in
          // ARGB_8888.
          pixels[y * width + x] = 0xff000000.toInt()
        }
      }
    }

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    return bitmap
  }
}
