/*
 * Two integer-coded tare styles, FIX as 0 and TEMP as 1, with a companion converter keyed by code.
 */
package com.pelvatix.mendianbao.v3.scale

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class PeelStyle(override val value: Int) : HasValue<Int> {

    FIX(0), TEMP(1);

    companion object : EnumConverter<Int, PeelStyle>(values().associate { it.value to it })
}
