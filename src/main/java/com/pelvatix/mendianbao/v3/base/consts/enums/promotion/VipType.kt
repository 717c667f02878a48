/*
 * Member pricing kinds as integer codes: NONE takes -1, while PRICE and DISCOUNT take 0 and 1, and
 * the companion converter looks them up by these codes.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.promotion

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class VipType(override val value: Int) : HasValue<Int> {
    NONE(-1),
    PRICE(0),
    DISCOUNT(1);

    companion object : EnumConverter<Int, VipType>(values().associateBy { it.value })
}
