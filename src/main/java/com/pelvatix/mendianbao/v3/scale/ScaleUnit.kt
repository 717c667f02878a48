/*
 * Lists weighing units, each with a fixed integer code.
 */
package com.pelvatix.mendianbao.v3.scale

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

/**
 * 称重单位
 **/
enum class ScaleUnit(override val value: Int) : HasValue<Int> {
    G(0),
    KG(1),
    JIN(2),
    LIANG(3);

    /**
     * Looks units up by their integer code.
     */
    companion object : EnumConverter<Int, ScaleUnit>(ScaleUnit.values().associateBy { it.value })
}
