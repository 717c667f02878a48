/*
 * Integer-coded scale operation modes (plain reading, tare or zeroing); the companion hands
 * EnumConverter a map from each code to its constant.
 */
package com.pelvatix.mendianbao.v3.scale

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class OperateType(override val value: Int) : HasValue<Int> {

    /**
     * 普通读取模式
     */
    NONE(0),
    /**
     * 去皮
     */
    PEEL(1),

    /**
     * 置0
     */
    ZERO(2);

    companion object : EnumConverter<Int, OperateType>(values().associate { it.value to it })
}
