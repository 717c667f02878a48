/*
 * Bundles a print job with the key of the printer meant to run it, as one Serializable value. The
 * companion factories build the job either from prepared lines or from a content string passed
 * through PrintJob.fromHllFontContent.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order

import com.pelvatix.mendianbao.v3.common.printer.job.Line
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob
import java.io.Serializable

/**
 * 打印的内容
 */
class PrintContentModel(val printerKey: String, val printJob: PrintJob) :
    Serializable {
    companion object {
        /**
         * Both forFrontPrint overloads use this key, while forPrint takes any key.
         */
        const val FRONT_PRINTER_KEY = "printer_key_front"

        /**
         * 前台打印
         */
        @JvmStatic
        fun forFrontPrint(lines: List<Line>, copies: Int): PrintContentModel {
            return PrintContentModel(FRONT_PRINTER_KEY, PrintJob(lines, copies))
        }

        /**
         * 前台打印
         */
        @JvmStatic
        fun forFrontPrint(content: String, copies: Int = 1): PrintContentModel {
            // copies defaults to 1 only here; the other three factories require it.
            return PrintContentModel(FRONT_PRINTER_KEY, PrintJob.fromHllFontContent(content, copies))
        }

        @JvmStatic
        fun forPrint(printerKey: String, lines: List<Line>, copies: Int): PrintContentModel {
            return PrintContentModel(printerKey, PrintJob(lines, copies))
        }

        @JvmStatic
        fun forPrint(printerKey: String, content: String, copies: Int): PrintContentModel {
            return PrintContentModel(printerKey, PrintJob.fromHllFontContent(content, copies))
        }
    }
}
