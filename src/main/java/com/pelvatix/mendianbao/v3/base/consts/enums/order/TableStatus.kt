/*
 * Maps the table status codes to constants so a code can be resolved through the companion
 * converter.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.order

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

/**
 * 桌台状态
 */
enum class TableStatus(override val value: Int): HasValue<Int> {
    /**
     * 空闲
     */
    FREE(0),

    /**
     * 就餐
     */
    TAKEN(1),

    /**
     * 禁用
     */
    DISABLED(4),

    /**
     * 未知
     */
    UNKNOWN(-1);

    /**
     * UNKNOWN is an ordinary entry keyed by -1, and codes 2 and 3 have no constant in this map.
     */
    companion object : EnumConverter<Int, TableStatus>(values().associateBy { it.value })
}
