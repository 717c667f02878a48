/*
 * Lists receipt and label paper widths, each keyed by an Int, with a companion converter built
 * from a value-to-constant map.
 */
package com.pelvatix.mendianbao.v3.common.printer

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class PageSize(override val value: Int) : HasValue<Int> {
    SIZE_80(80),
    SIZE_58(58),
    /**
     * Only the width is stored, so this label size has value 60.
     */
    LABEL_SIZE_60_40(60), // 标签 60mm x 40mm
    LABEL_SIZE_40_30(40); // 标签 40mm x 30mm

    companion object : EnumConverter<Int, PageSize>(PageSize.values().associateBy(PageSize::value))
}
