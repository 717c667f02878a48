/*
 * Turns print lines into text command scripts for a label printer, one GB2312 byte array per
 * label. format splits the lines into labels at each Cut and takes the page size from a leading
 * LabelSize. For each label it writes a fixed header (SIZE, GAP, DIRECTION, REFERENCE, SET TEAR,
 * CLS), then one TEXT command per Text line stacked down the page, then PRINT and SOUND. The gap
 * and origin come from mutable companion fields that every instance shares.
 */
package com.pelvatix.mendianbao.v3.common.printer.converter.esc

import android.hardware.usb.UsbDevice
import android.text.TextUtils
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.printer.converter.CommandConverter
import com.pelvatix.mendianbao.v3.common.printer.job.Code
import com.pelvatix.mendianbao.v3.common.printer.job.Cut
import com.pelvatix.mendianbao.v3.common.printer.job.LabelSize
import com.pelvatix.mendianbao.v3.common.printer.job.Line
import com.pelvatix.mendianbao.v3.common.printer.job.Text
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class LabelConverter : CommandConverter {
    companion object {
        private const val LOG_TAG = "LabelConverter"

        /**
         * The only font format uses; a Text line's own font decides just its scale.
         */
        private const val FONT_SIMPLIFIED_CHINESE = "TSS24.BF2" // 简体字体
        private const val FONT_TRADITIONAL_CHINESE = "TST24.BF2"  // 繁體字體
        private const val FONT_KOREAN = "K" //韩文
        private const val FONT_1 = "1"
        private const val FONT_2 = "2"
        private const val FONT_3 = "3"
        private const val FONT_4 = "4"
        private const val FONT_5 = "5"
        private const val FONT_6 = "6"
        private const val FONT_7 = "7"
        private const val FONT_8 = "8"
        private const val FONT_9 = "9"
        private const val FONT_10 = "10"



        /** DIRECTION 0 DIRECTION 1 **/
        private const val DIRECTION_FORWARD = 0
        private const val DIRECTION_BACKWARD = 1
        private const val MIRROR_NORMAL = 0
        private const val MIRROR_MIRROR = 1

        /** REFERENCE 0,0 **/
        var labelOriginX = 0
        var labelOriginY = 0
        /**
         * These are companion vars, so a change reaches every instance and all later format calls;
         * labelGap goes into GAP in millimetres, e.g. 2 gives GAP 2 mm,0 mm.
         */
        var labelGap = 2// 2mm

        /** SET TEAR **/
        private const val TEAR_ENABLE = 1
        private const val TEAR_DISABLE = 0

        /** TEXT **/
        private const val ROTATION_ROTATION_0 = 0
        private const val ROTATION_ROTATION_90 = 90
        private const val ROTATION_ROTATION_180 = 180
        private const val ROTATION_ROTATION_270 = 271
        private const val SCALE_1 = 1

        private const val SCALE_2 = 2
        private const val SCALE_3 = 3
        private const val SCALE_4 = 4
        private const val SCALE_5 = 5
        private const val SCALE_6 = 6
        private const val SCALE_7 = 7
        private const val SCALE_8 = 8
        private const val SCALE_9 = 9
        private const val SCALE_10 = 10
        private val EMPTY = ByteArray(0)

    }

    override fun convert(lines: List<Line>): List<ByteArray> {
        return format(lines)

    }

    /**
     * usbDevice plays no part; the result matches the single-argument overload.
     */
    override fun convert(lines: List<Line>, usbDevice: UsbDevice?): List<ByteArray> {
        return format(lines)
    }

    fun format(contents: List<Line>): List<ByteArray> {
        // Maps label index to its lines; i starts at -1 so the first line opens label 0.
        val contentsList = HashMap<Int, MutableList<Line>>()
        var labelSize = LabelSize(40, 30)

        var i = -1
        contents.forEachIndexed { index, contentBean ->
            if (index == 0 || contentBean is Cut) {
                // Index 0 and each Cut open a new label; the Cut itself is not stored, and a
                // LabelSize counts only as the first line (elsewhere it is kept as an ordinary
                // line). Example: [LabelSize(50,40), Text a, Cut, Text b] gives {0:[a], 1:[b]} at
                // 50x40.
                i += 1
                val templist = mutableListOf<Line>()
                if (index == 0) {
                    if (contentBean is LabelSize) {
                        labelSize = contentBean
                    } else {
                        templist.add(contentBean)
                    }
                }
                contentsList[i] = templist
            } else {
                contentsList[i]?.add(contentBean)
            }
        }
        // HashMap order is not defined, so keys are sorted to emit labels in input order.
        val keys = contentsList.keys.toList().sortedBy { it }

        val printlist = mutableListOf<String>()
        keys.forEach {
            val list = contentsList[it]

            // A label with no lines, such as one opened by a trailing Cut or one holding only the
            // leading LabelSize, produces no script.
            if (list != null && list.isNotEmpty()) {
                var content = ""

                // The page is sent 2 mm narrower and 1 mm shorter than LabelSize; the default
                // 40x30 becomes SIZE 38 mm,29 mm.
                content += getSize(labelSize.width - 2, labelSize.height - 1)
                content += getGap(labelGap)
                content += getDirection(DIRECTION_BACKWARD, MIRROR_NORMAL)
                content += getReference(labelOriginX, labelOriginY)
                content += getTear(TEAR_ENABLE)
                content += getCls()
                // Texts sit at x=5 and stack from y=5, each advancing y by 25 per vertical scale
                // step: three scale-1 lines land at 5, 30 and 55, while a scale-2 line pushes the
                // next one 50 down.
                var textY = 5

                list.forEach { contentBean ->
                    if (contentBean is Text) {
                        val scaleX = getScale(contentBean.font.width)
                        val scaleY = getScale(contentBean.font.height)
                        content  += getText(5, textY, FONT_SIMPLIFIED_CHINESE, ROTATION_ROTATION_0, scaleX, scaleY,contentBean.content )
                        textY += 25 * scaleY
                    }

                }

                content += getPrint(1, 1)
                content += getSound(2, 100)
                printlist.add(content)

            }

        }


        val commands = mutableListOf<ByteArray>()
        printlist.forEach {
            commands.add(getCommand(it))
        }
        return commands
    }

    /**
     * A font dimension of 2 maps to scale 2; every other value, including 0 and anything above 2,
     * maps to scale 1.
     */
    private fun getScale(scaleOrig: Int): Int {
       return when(scaleOrig ){
            SCALE_2 ->{
                SCALE_2
            }
            else -> {
                SCALE_1
            }
        }
    }


    /**
     * Encodes a script as GB2312 bytes; an empty string returns the shared EMPTY array without
     * encoding.
     */
    private fun getCommand(str:String): ByteArray {
        if (!TextUtils.isEmpty(str)) {
            return try {
                str.toByteArray(Charset.forName("GB2312"))
            } catch (e: UnsupportedEncodingException) {
                str.toByteArray()
            }
        }
        return EMPTY
    }
    private fun getSize(widht: Int, height: Int): String {
        return "SIZE $widht mm,$height mm\r\n"
    }

    private fun getGap(gap: Int): String {
        return "GAP $gap mm,0 mm\r\n"
    }

    private fun getDirection(direction: Int, mirror: Int): String {

        return "DIRECTION $direction,$mirror\r\n"
    }

    private fun getReference(x: Int, y: Int): String {
        return "REFERENCE $x,$y\r\n"
    }

    private fun getTear(enable: Int): String {

        return "SET TEAR $enable\r\n"
    }

    private fun getText(x: Int, y: Int, font: String, rotation: Int, xScal: Int, yScal: Int, text: String): String {

        return "TEXT $x,$y,\"$font\",$rotation,$xScal,$yScal,\"$text\"\r\n"
    }

    private fun getPrint(m: Int, n :Int): String {

        return "PRINT $m,$n\r\n"
    }

    private fun getSound(level: Int, interval: Int): String {

        return "SOUND $level,$interval\r\n"
    }

    private fun getCls(): String {

        return   "CLS\r\n"
    }
    override fun convert(lines: List<Line>, printBarCodeFun: ((Code) -> Unit)?, printQrCodeFun: ((Code) -> Unit)?): List<EscConverter.Content> {
        TODO("not implemented")
    }

    override fun setBarCodeSize(pageSize: PageSize) {
    }
}
