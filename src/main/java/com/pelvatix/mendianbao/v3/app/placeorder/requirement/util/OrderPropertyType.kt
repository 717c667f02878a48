/*
 * Order property kinds for limit and addition settings, each exposing its fixed string value
 * through HasValue.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.requirement.util

import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class OrderPropertyType constructor(
        override val value: String
) : HasValue<String> {
    LIMIT_NO("notLimit"),
    LIMIT_MANDATORY("mandatoryLimit"),
    LIMIT_RANGE("rangeLimit"),

    ADDITION_SINGLE("1"),
    ADDITION_MUST("1")
}
