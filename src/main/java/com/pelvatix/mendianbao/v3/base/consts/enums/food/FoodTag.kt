/*
 * Maps one-letter dish tag codes to specialty, new and recommend markers, with NONE holding the
 * empty code.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.food

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class FoodTag(override val value: String) : HasValue<String> {
    SPECIALTY("Z"),
    NEW("X"),
    RECOMMEND("J"),
    NONE("");

    companion object : EnumConverter<String, FoodTag>(FoodTag.values().associateBy(FoodTag::value))
}
