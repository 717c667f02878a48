/*
 * Lists the ways an order note can add to the price, each tied to an Int code, with a companion
 * converter built from a code-to-constant map.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.note

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class OrderNoteAddPriceType(override val value: Int) : HasValue<Int> {
    /**
     * 不加价
     */
    NONE(0),

    /**
     * 固定值
     */
    FIXED(1),

    /**
     * 数量
     */
    BY_QUANTITY(2),

    /**
     * 数量 人头
     */
    BY_HEAD_COUNT(3);

    companion object : EnumConverter<Int, OrderNoteAddPriceType>(
        values().associateBy { it.value })
}
