/*
 * Maps Int charge-back codes 0 to 3 to constants, with a companion built from a map keyed by each
 * code.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.recvorder

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class ChargeBackFlag(override val value: Int) : HasValue<Int> {

    NONE(0),
    CHARGE_BACK(1),
    CHARGE_AGAINST(2),
    PART_REFUND(3),

    ;

    companion object : EnumConverter<Int, ChargeBackFlag>(values().associateBy { it.value })

}
