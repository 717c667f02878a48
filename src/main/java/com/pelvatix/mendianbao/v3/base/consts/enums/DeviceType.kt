/*
 * Device kinds, each exposing an integer code through HasValue. No code-to-constant converter is
 * defined.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums

import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class DeviceType(override  val value: Int) : HasValue<Int> {
    MENDIANBAO(2),
    DIANCAIBAO(3),
    HPOS(5),
    ORAY(1),
}
