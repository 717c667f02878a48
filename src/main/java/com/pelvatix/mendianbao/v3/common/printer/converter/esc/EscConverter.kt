/*
 * Turns an ordered list of receipt lines (logo, text, barcode, QR code, cut) into ESC/POS byte
 * commands. All three convert overloads walk the lines in order and append command chunks. The
 * first returns Content wrappers, so a barcode or QR code can be left to a caller-supplied print
 * function. The other two return flat byte-array lists that start with an init command. The
 * pageSize set through setBarCodeSize controls the barcode scale, and the companion flag isBuzzing
 * puts a buzzer command at the start of every output.
 */
package com.pelvatix.mendianbao.v3.common.printer.converter.esc

import android.hardware.usb.UsbDevice
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.printer.converter.CommandConverter
import com.pelvatix.mendianbao.v3.common.printer.job.BarCode
import com.pelvatix.mendianbao.v3.common.printer.job.Code
import com.pelvatix.mendianbao.v3.common.printer.job.Cut
import com.pelvatix.mendianbao.v3.common.printer.job.Line
import com.pelvatix.mendianbao.v3.common.printer.job.Logo
import com.pelvatix.mendianbao.v3.common.printer.job.QrCode
import com.pelvatix.mendianbao.v3.common.printer.job.Text
import java.io.UnsupportedEncodingException
import timber.log.Timber

class EscConverter : CommandConverter {

    /**
     * Stays null until setBarCodeSize is called; convertBarCode treats null like any non-58 size
     * and uses scale 2.
     */
    var pageSize: PageSize? = null

    override fun setBarCodeSize(size: PageSize) {
        pageSize = size
    }

    override fun convert(
            lines: List<Line>,
            printBarCodeFun: ((Code) -> Unit)?,
            printQrCodeFun: ((Code) -> Unit)?
    ): List<Content> {
        val contentList = ArrayList<Content>()
        // The flag lives in the companion object, so it applies to every converter instance until
        // it is changed.
        if (isBuzzing) {
            contentList.add(Content(listOf(BUZZING)))
        }

        for (line in lines) {
            if (line is Logo) {
                // The logo path is rebuilt from the external storage root for each Logo line, so
                // several Logo lines read the same file again.
                val logoPath = Environment.getExternalStorageDirectory().absolutePath + "/" + CHECKOUT_LOGO_PATH
                val data = getLogoFromLocal(logoPath, 200)
                // A logo that yields no chunks adds no Content at all, rather than an empty one.
                if (data.isNotEmpty()) {
                    contentList.add(Content(data))
                }
            } else if (line is Text) {
                if (!TextUtils.isEmpty(line.content)) {
                    contentList.add(Content(convertText(line)))
                } else {
                    // Empty or null text is replaced by two spaces in the same font, so the line
                    // still gets its size, bold and newline commands instead of being dropped.
                    contentList.add(Content(convertText(Text(line.font, "  "))))
                }
            } else if (line is BarCode) {
                if (printBarCodeFun != null) {
                    // This Content carries no bytes; whoever prints the list must call
                    // printCodeFun with originData to output the code.
                    contentList.add(Content(printCodeFun = printBarCodeFun, originData = line))
                } else {
                    // With no callback the bytes are built now, but originData is still attached
                    // so the source code stays available.
                    contentList.add(Content(convertBarCode(line), originData = line))
                }
            } else if (line is QrCode) {
                if (printQrCodeFun != null) {
                    contentList.add(Content(printCodeFun = printQrCodeFun, originData = line))
                } else {
                    contentList.add(Content(convertQrCode(line), originData = line))
                }
            } else if (line is Cut) {
                contentList.add(Content(listOf(PARTIAL_CUT_WITH_EXTRA_SPACE)))
            }
        }

        // Some built-in printers only need extra feed lines instead of a cut at the end
        when (Build.MODEL) {
            "P2-CH", "P1_4G", "D2s-Ant", "S2_CC-Ant" -> contentList.add(
                    Content(listOf(
                            SUNMI_P1_4G_SPACE))
            )

            "D2mini", "D2Prt" -> contentList.add(Content(listOf(SUNMI_D2MINI_SPACE)))

            else -> contentList.add(Content(listOf(PARTIAL_CUT_WITH_EXTRA_SPACE)))
        }

        return contentList
    }

    override fun convert(lines: List<Line>): List<ByteArray> {
        val dataList = ArrayList<ByteArray>()
        // Unlike the Content overload, both flat-list overloads start by resetting the printer
        // with CMD_INIT.
        dataList.add(CMD_INIT)
        if (isBuzzing) {
            dataList.add(BUZZING)
        }

        for (line in lines) {
            if (line is Logo) {
                val logoPath = Environment.getExternalStorageDirectory().absolutePath + "/" + CHECKOUT_LOGO_PATH
                dataList.addAll(getLogoFromLocal(logoPath, 200))
            } else if (line is Text) {
                if (!TextUtils.isEmpty(line.content)) {
                    dataList.addAll(convertText(line))
                } else {
                    dataList.addAll(convertText(Text(line.font, "  ")))
                }
            } else if (line is BarCode) {
                dataList.addAll(convertBarCode(line))
            } else if (line is QrCode) {
                dataList.addAll(convertQrCode(line))
            } else if (line is Cut) {
                dataList.add(PARTIAL_CUT_WITH_EXTRA_SPACE)
            }
        }
        // A final feed-and-cut is always appended, so a list ending with a Cut line produces two
        // cuts in a row.
        dataList.add(PARTIAL_CUT_WITH_EXTRA_SPACE)
        return dataList
    }

    /**
     * This follows the same line walk as convert(lines); the only difference is an extra feed
     * before the final cut for one USB device.
     */
    override fun convert(lines: List<Line>, usbDevice: UsbDevice?): List<ByteArray> {
        val dataList = ArrayList<ByteArray>()
        dataList.add(CMD_INIT)
        if (isBuzzing) {
            dataList.add(BUZZING)
        }

        for (line in lines) {
            if (line is Logo) {
                val logoPath = Environment.getExternalStorageDirectory().absolutePath + "/" + CHECKOUT_LOGO_PATH
                dataList.addAll(getLogoFromLocal(logoPath, 200))
            } else if (line is Text) {
                if (!TextUtils.isEmpty(line.content)) {
                    dataList.addAll(convertText(line))
                } else {
                    dataList.addAll(convertText(Text(line.font, "  ")))
                }
            } else if (line is BarCode) {
                dataList.addAll(convertBarCode(line))
            } else if (line is QrCode) {
                dataList.addAll(convertQrCode(line))
            } else if (line is Cut) {
                dataList.add(PARTIAL_CUT_WITH_EXTRA_SPACE)
            }
        }

        // This USB printer needs extra feed lines before cutting
        if (usbDevice != null) {
            // Only this exact vendor and product pair gets the extra feed lines; any other device,
            // or a null device, gets just the final cut.
            if (usbDevice.vendorId == 1155 && usbDevice.productId == 1803) {
                dataList.add(SUNMI_P1_4G_SPACE)
            }
        }

        dataList.add(PARTIAL_CUT_WITH_EXTRA_SPACE)
        return dataList
    }

    private fun convertText(text: Text): List<ByteArray> {
        // Example: width 2 and height 3 give ((2 - 1) shl 4) or (3 - 1) = 0x12 as the size byte,
        // and width 1 with height 1 gives 0x00.
        val data = ArrayList<ByteArray>()
        // GS ! n: width multiplier in the high nibble, height multiplier in the low nibble
        data.add(byteArrayOf(0x1D, 0x21,
                (0 or ((text.font.width - 1) shl 4) or (text.font.height - 1)).toByte()))
        // Bold is sent only when font.bold is exactly 1; any other value sends no-bold, so every
        // line resets the bold state left by the one before it.
        if (text.font.bold == 1) {
            data.add(CMD_FONT_BOLD)
        } else {
            data.add(CMD_FONT_NO_BOLD)
        }
        try {
            // Both callers only pass non-empty content here. If GB2312 is unsupported, the text
            // bytes are skipped but the size, bold and newline commands are still emitted.
            val bytes = text.content!!.toByteArray(charset(CHARSET))
            data.add(bytes)
        } catch (e: UnsupportedEncodingException) {
            Timber.e(e, "getContent(): UnsupportedEncodingException")
        }

        data.add(NEW_LINE)
        return data
    }

    private fun convertBarCode(brCode: BarCode): List<ByteArray> {
        val data = ArrayList<ByteArray>()
        // A 58 page size gives scale 1; every other size, including an unset pageSize, gives scale
        // 2.
        val size = if (pageSize != null && pageSize!!.value == PageSize.SIZE_58.value) {
            1
        } else {
            2
        }
        data.addAll(BarCodeUtil.getBarCodeForUrl(brCode.code, size))
        return data
    }

    private fun convertQrCode(qrCode: QrCode): List<ByteArray> {
        val data = ArrayList<ByteArray>()
        data.addAll(getQrCodeForUrl(qrCode.code))
        return data
    }

    companion object {

        /**
         * This is mutable shared state; it is read at the start of each convert call.
         */
        var isBuzzing = false
        const val CHARSET = "GB2312"

        const val CHECKOUT_LOGO_PATH = "checkoutLogo.bmp"

        @JvmStatic
        val BUZZING = byteArrayOf(0x1B, 0x42, 0x03, 0x01)

        var QRCODE_IS_BIG_SIZE = false


        @JvmStatic
        val CMD_FONT_SIZE_DEFAULT = byteArrayOf(0x1D, 0x21, 0x00)

        @JvmStatic
        val CMD_FONT_BOLD = byteArrayOf(0x1B, 0x45, 0x01)

        @JvmStatic
        val CMD_FONT_NO_BOLD = byteArrayOf(0x1B, 0x45, 0x00)

        @JvmStatic
        val CMD_CUT = byteArrayOf(0x1D, 0x56, 0x00)

        @JvmStatic
        val CMD_CUT_PARTIAL = byteArrayOf(0x1D, 0x56, 0x42, 0x01)

        @JvmStatic
        val NEW_LINE = byteArrayOf(0x0A)

        @JvmStatic
        val SUNMI_D2MINI_SPACE = byteArrayOf(
                0x0A,
                0x0A,
                0x0A,
                0x0A
        )
        @JvmStatic
        val SUNMI_P1_4G_SPACE = byteArrayOf(0x0A, 0x0A, 0x0A)

        /**
         * This is a single newline followed by a partial cut, sent as one chunk.
         */
        @JvmStatic
        val PARTIAL_CUT_WITH_EXTRA_SPACE = byteArrayOf(0x0A, 0x1D, 0x56, 0x42, 0x01)

        @JvmStatic
        val CMD_INIT = byteArrayOf(0x1B, 0x40)

    }

    /**
     * Each instance holds either precomputed bytes in convertData or a deferred printCodeFun.
     * originData is set only for barcode and QR entries.
     */
    class Content(
            val convertData: List<ByteArray>? = null,
            val originData: Code? = null,
            val printCodeFun: ((Code) -> Unit)? = null
    )
}
