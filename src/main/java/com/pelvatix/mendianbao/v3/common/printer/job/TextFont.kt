/*
 * Width, height and bold values for printed text, plus shared presets.
 */
package com.pelvatix.mendianbao.v3.common.printer.job

import java.io.Serializable

data class TextFont(
        val width:Int,
        val height:Int,
        val bold: Int
):Serializable{
    companion object {
        @JvmStatic
        val NORMAL = TextFont(1, 1, 0)
        @JvmStatic
        val NORMAL_BOLD = TextFont(1,1,1)
        @JvmStatic
        val HEIGHT_X2 = TextFont(1, 2, 0)
        @JvmStatic
        val HEIGHT_X2_BOLD  = TextFont(1,2,1)
        @JvmStatic
        val WIDTH_X2_HEIGHT_X2_BOLD = TextFont(2,2,1)
    }
}
