package com.pelvatix.mendianbao.v3.core.service.order.cancel

import com.pelvatix.mendianbao.v3.base.util.HasValue

/**
 * Gives each cancel mode the string code sent as cancelType.
 */
enum class CancelType(override val value: String) : HasValue<String> {
    SELECT("1"),
    ALL("2"),
    NATIVE("3")
}
