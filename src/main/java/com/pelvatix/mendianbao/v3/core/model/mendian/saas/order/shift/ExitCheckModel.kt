/*
 * Holds the exit-check text; exit is refused only for one exact message.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.shift

/**
 * 判断是否可退出.
 */
data class ExitCheckModel(val result: String) {
    val allowExit get() = result != "没有结账信息，无需交班"
}
