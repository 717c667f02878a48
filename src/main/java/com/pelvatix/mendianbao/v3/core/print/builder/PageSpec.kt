/*
 * Pairs a printer PageSize with the number of characters that fit on one line. Shared presets
 * cover 80 and 58 paper and the 40x30 label. forPageSize maps a size to its preset.
 */
package com.pelvatix.mendianbao.v3.core.print.builder

import com.pelvatix.mendianbao.v3.common.printer.PageSize

data class PageSpec(
    val pageSize: PageSize,
    val lineCapacity: Int,
) {
    companion object {

        @JvmStatic
        val PAGE_80 = PageSpec(PageSize.SIZE_80, lineCapacity = 40)

        @JvmStatic
        val PAGE_58 = PageSpec(PageSize.SIZE_58, lineCapacity = 30)

        @JvmStatic
        val PAGE_40 = PageSpec(PageSize.LABEL_SIZE_40_30, lineCapacity = 25)

        @JvmStatic
        fun forPageSize(pageSize: PageSize) = when (pageSize) {
            PageSize.SIZE_80 -> PAGE_80
            PageSize.SIZE_58 -> PAGE_58
            PageSize.LABEL_SIZE_40_30 -> PAGE_40
            else -> PAGE_40
        }

    }
}
