/*
 * Business operating modes carried as string codes. The companion converter maps the code string,
 * not the ordinal, back to a constant.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class OperationMode(override val value: String) : HasValue<String> {
    DINNER("0"),
    FAST_FOOD("1");

    companion object: EnumConverter<String, OperationMode>(values().associateBy { it.value })
}
