/*
 * Codes settings by hundreds: a value ending in 00 is a group, e.g. SCALE(300), and its members
 * follow it, e.g. SCALE_UNIT(302).
 */
package com.pelvatix.mendianbao.v3.app.util

import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class SettingsType(override val value: Int) : HasValue<Int> {
    COMMON(100),
    COMMON_AMOUNT_UNIT_ENABLE(101),
    COMMON_MENU_COUNT(102),
    PRINTER(200),
    SCALE(300),
    SCALE_ENABLE(301),
    SCALE_UNIT(302),
    SCALE_SELECTED(303),
    SCALE_PEEL_STYLE(304),
    SCALE_OPERATE_TYPE(305),
    PICKUP(400),
    PICKUP_ENABLE(401),
}
