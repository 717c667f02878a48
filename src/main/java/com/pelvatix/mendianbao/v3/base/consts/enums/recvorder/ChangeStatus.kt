/*
 * Holds one Int-coded status constant, exposing its code through HasValue.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.recvorder

import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class ChangeStatus(override val value: Int) : HasValue<Int> {

    FINISH(13)
}
