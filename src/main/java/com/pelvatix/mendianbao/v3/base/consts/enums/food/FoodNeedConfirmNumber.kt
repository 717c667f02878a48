/*
 * Enumerates whether a dish quantity may not be entered, must be worked out, or may be worked out,
 * keyed by integer codes 0 to 2.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.food

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class FoodNeedConfirmNumber(override val value: Int) : HasValue<Int> {
    NOT_ALLOWED(0), // 不允许输入数量
    NEED_CONFIRM(1), // 需要细算数量
    ALLOW_CONFIRM(2);// 允许细算数量

    companion object : EnumConverter<Int, FoodNeedConfirmNumber>(
        FoodNeedConfirmNumber.values().associateBy(FoodNeedConfirmNumber::value),
        NOT_ALLOWED
    )
}
