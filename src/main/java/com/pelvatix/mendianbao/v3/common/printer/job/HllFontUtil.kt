/*
 * Parses tagged text, one entry per line, into a PrintJob: each line becomes a logo, cut, label
 * size, barcode, styled text, QR code or plain text. The when branches are tried in order and the
 * first match wins, so order matters.
 */
package com.pelvatix.mendianbao.v3.common.printer.job

private const val HLL_TEXT_TAG_START = "<HLLFONT-"
private const val HLL_BAR_CODE_10TAG = "<HLLFONT-1-1-0><BARCODE-10>{A"
private const val HLL_QR_CODE_TAG = "<QR-CODE>"
private const val HLL_LOGO = "<Logo-"
private const val HLL_CUT_TAG = "<HLLFONT-PAPERCUT>"
private const val LABEL_SIZE_TAG ="<LABELSIZE"
private const val LINE_SEPARATOR = "\n"
private const val HLL_FONT_WIDTH_POSITION = 9
private const val HLL_FONT_HEIGHT_POSITION = 11
private const val HLL_FONT_BOLD_POSITION = 13
private const val HLL_TEXT_START = 15

fun buildPrintJobFromHllFormat(content: String, copies: Int = 1): PrintJob {
    // Only "\n" splits lines, so a "\r" stays in the text, and a trailing newline yields a final
    // empty plain-text line.
    val lines = content.split(LINE_SEPARATOR)
    return PrintJob(lines.map {
        when {
            it.contains(HLL_LOGO) -> Logo
            // The cut tag also starts with the text tag prefix, so this check must come before the
            // text branch.
            it.startsWith(HLL_CUT_TAG) -> Cut
            it.startsWith(LABEL_SIZE_TAG) -> convertLabelSize(it)
            it.startsWith(HLL_TEXT_TAG_START) -> {
                // Digit minus '0' gives an Int. For "<HLLFONT-2-1-1>Total", index 9 is 2, index 11
                // is 1, index 13 is 1, and the text from index 15 is "Total". A tagged line
                // shorter than 14 characters throws here, and that exception is not caught.
                val fontWidthFactor = it[HLL_FONT_WIDTH_POSITION] - '0'
                val fontHeightFactor = it[HLL_FONT_HEIGHT_POSITION] - '0'
                val bold = it[HLL_FONT_BOLD_POSITION] - '0'
                val font = TextFont(fontWidthFactor, fontHeightFactor, bold)
                // The barcode tag also starts with the text prefix, so it is tested inside this
                // branch; its parsed font is not used.
                if (it.startsWith(HLL_BAR_CODE_10TAG)) BarCode(it.replace(HLL_BAR_CODE_10TAG, ""))
                else {
                    try {
                        Text(font, it.substring(HLL_TEXT_START))
                    } catch (ex: Exception) {
                        Text(font, it)
                    }
                }
            }
            it.startsWith(HLL_QR_CODE_TAG) -> QrCode(it.replace(HLL_QR_CODE_TAG, ""))
            else -> Text(TextFont.NORMAL, it)
        }
    }, copies)
}

/**
 * Drops the final character and splits on '-': "<LABELSIZE-60-40>" gives [<LABELSIZE, 60, 40] and
 * LabelSize(60, 40). Fewer than three parts default to 40 by 30, and a non-numeric part throws
 * NumberFormatException.
 */
private fun convertLabelSize(labelTag: String): LabelSize {
    val slices = labelTag.substring(0, labelTag.lastIndex).split("-").filter { it.isNotEmpty() }
    return if (slices.size >= 3) LabelSize(slices[1].toInt(), slices[2].toInt()) else LabelSize(40, 30)
}
